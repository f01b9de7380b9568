/*
 * Keeps the application's active view in step with window activation. The single instance listens
 * to the keyboard focus manager's "activeWindow" property. When a window becomes active, the view
 * that is that window, or each registered view inside it, becomes the application's event source.
 * That view is then sent an "activeWindow" CalcEvent and raised. Views join through register, and
 * update prunes them to those still backing an open ViewerHelper.
 */
package com.tf.cvcalc.view;

import com.tf.calc.view.CalcView;
import com.tf.common.util.WindowUtil;
import com.tf.cvcalc.base.CalcEvent;
import com.tf.cvcalc.ctrl.UpdatableComponent;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.viewer.ViewerHelper;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/** Makes a view active, as does the user activating its window. */
public class FrameRegistry implements UpdatableComponent, PropertyChangeListener {
	/**
	 * Built when the class loads, so the focus listener is installed on first use and is never
	 * removed.
	 */
	private static final FrameRegistry INSTANCE = new FrameRegistry();

	private final List<EventSource> sources = new ArrayList<EventSource>();

	private FrameRegistry() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("activeWindow", this);
	}

	public static FrameRegistry getInstance() {
		return INSTANCE;
	}

	public void register(EventSource source) {
		sources.add(source);
	}

	/**
	 * The event source is set before the CalcEvent is sent, so listeners reacting to it already
	 * see the new active view. The source must be a CalcView for the cast.
	 */
	public void activate(EventSource source) {
		Application.getInstance().setEventSource(source);
		((CalcView) source).propertyChange(new CalcEvent(source, "activeWindow", null, source));
		// A view that is not itself a window is raised through its window ancestor; a component
		// not in any window raises nothing.
		Window window = source instanceof Window ? (Window) source : SwingUtilities.getWindowAncestor((Component) source);
		if (window != null) {
			window.toFront();
		}
	}

	/**
	 * The new value is null when activation leaves the application, which matches neither branch.
	 * A plain window activates every registered view inside it in registration order, so the last
	 * one ends as event source.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		Object window = e.getNewValue();
		if (window instanceof EventSource) {
			activate((EventSource) window);
		} else if (window instanceof Window) {
			for (EventSource source : sources) {
				if (SwingUtilities.isDescendingFrom((Component) source, (Window) window)) {
					activate(source);
				}
			}
		}
	}

	public static Window getFirstFrame() {
		for (Window window : WindowUtil.getWindows()) {
			if (window.isShowing()) {
				return window;
			}
		}
		return null;
	}

	/**
	 * Matching relies on the registered EventSource objects being the same CalcView objects the
	 * helpers return.
	 */
	public void update() {
		List<CalcView> open = new ArrayList<CalcView>();
		for (ViewerHelper helper : Application.getInstance().getViews()) {
			open.add(helper.getCalcView());
		}
		sources.retainAll(open);
	}
}

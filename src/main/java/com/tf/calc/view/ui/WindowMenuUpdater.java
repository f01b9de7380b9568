/*
 * Rebuilds the active view's "Window" menu from scratch on each update. There is one item per
 * visible window registered in WindowUtil, titled from that window, and choosing an item activates
 * the window through FrameRegistry.
 */
package com.tf.calc.view.ui;

import com.tf.common.util.WindowUtil;
import com.tf.cvcalc.ctrl.UpdatableComponent;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.view.DialogUtil;
import com.tf.cvcalc.view.EventSource;
import com.tf.cvcalc.view.FrameRegistry;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class WindowMenuUpdater implements UpdatableComponent {
	public static final WindowMenuUpdater INSTANCE = new WindowMenuUpdater();

	public void update() {
		JMenu menu = (JMenu) DialogUtil.findComponent((Container) Application.getActiveView(), "Window");
		menu.removeAll();
		for (final Window window : WindowUtil.getWindows()) {
			if (window.isVisible()) {
				// Each registered window must be a Frame, for its title, and an EventSource, for
				// activation, or these casts fail.
				menu.add(new JMenuItem(((Frame) window).getTitle())).addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						FrameRegistry.getInstance().activate((EventSource) window);
					}
				});
			}
		}
	}
}

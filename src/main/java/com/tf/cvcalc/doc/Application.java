/*
 * Application-wide state behind one shared instance: the list of open view helpers, a property
 * map, an execution mode, and the event source that getActiveView returns as the current CalcView.
 * Lookups by path scan the helpers in order and return the first match.
 */
package com.tf.cvcalc.doc;

import com.tf.calc.view.CalcView;
import com.tf.cvcalc.doc.util.PathUtil;
import com.tf.cvcalc.view.ApplicationView;
import com.tf.cvcalc.view.EventSource;
import com.tf.cvcalc.view.ViewContext;
import com.tf.cvcalc.viewer.ViewerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The open views, each from the creation of its helper to its releaseResources. */
public class Application implements ViewContext, ApplicationView {
	private static final Application INSTANCE = new Application();

	private final List<ViewerHelper> views = new ArrayList<ViewerHelper>();

	private final Map<String, Object> properties = new HashMap<String, Object>();

	private byte executionMode;

	private EventSource eventSource;

	public static Application getInstance() {
		return INSTANCE;
	}

	public List<ViewerHelper> getViews() {
		return views;
	}

	public int getOpenedCount() {
		return views.size();
	}

	public CalcView getView(String fullPath) {
		return find(fullPath, true);
	}

	public boolean isOpen(String fullPath) {
		return find(fullPath, true) != null;
	}

	public boolean isBookOpen(String fileName) {
		return find(fileName, false) != null;
	}

	/**
	 * With fullPath, each stored path is canonicalized and compared whole, so the argument must
	 * already be canonical, such as "/home/u/a.xls". Otherwise only file names are compared, so
	 * "a.xls" matches that book in any folder. Books without a path compare as "".
	 */
	private CalcView find(String name, boolean fullPath) {
		for (ViewerHelper helper : views) {
			String path = helper.getBookView().getOpenParams().getString("String Path", "");
			if ((fullPath ? PathUtil.getFullPath(path) : PathUtil.getFileName(path)).equals(name)) {
				return helper.getCalcView();
			}
		}
		return null;
	}

	public byte getExecutionMode() {
		return executionMode;
	}

	public void setExecutionMode(byte executionMode) {
		this.executionMode = executionMode;
	}

	public Object getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	public EventSource getEventSource() {
		return eventSource;
	}

	public void setEventSource(EventSource eventSource) {
		this.eventSource = eventSource;
	}

	/**
	 * Returns null until setEventSource is called.
	 */
	public static CalcView getActiveView() {
		return (CalcView) INSTANCE.eventSource;
	}
}

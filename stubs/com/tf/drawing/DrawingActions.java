package com.tf.drawing;

import javax.swing.ActionMap;

/** Stand-in for the office suite's drawing engine: the names of its tools in a view's ActionMap. */
public class DrawingActions {
	public static final String[] TOOLS = { "Line", "Rectangle", "Oval" };

	public static void setEnabled(ActionMap actions, boolean enabled) {
		for (String tool : TOOLS) {
			actions.get(tool).setEnabled(enabled);
		}
	}
}

/*
 * A static registry of windows. getWindows returns the live list, which grows with each register
 * call.
 */
package com.tf.common.util;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

public class WindowUtil {
	private static final List<Window> windows = new ArrayList<Window>();

	public static void register(Window window) {
		windows.add(window);
	}

	public static List<Window> getWindows() {
		return windows;
	}
}

/*
 * Keeps each applet's title in a static map and copies it to the enclosing Frame when the applet
 * has one. unregister drops the entry.
 */
package com.tf.common.manager;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

public class AppletManager {
	private static final Map<JApplet, String> titles = new HashMap<JApplet, String>();

	public static void setTitle(JApplet applet, String title) {
		titles.put(applet, title);
		Frame frame = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, applet);
		if (frame != null) {
			frame.setTitle(title);
		}
	}

	public static void unregister(JApplet applet) {
		titles.remove(applet);
	}
}

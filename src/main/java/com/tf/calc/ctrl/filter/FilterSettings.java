/*
 * Keeps the editor window's bounds, maximized flag, last used path and comment mode in the user's
 * preferences, so they carry over from one run to the next. Each getter reads one key and falls
 * back to a default when that key was never stored, and each setter writes one key. getBounds
 * combines the four bound getters and centres the window on screen when no x position has been
 * saved.
 */
package com.tf.calc.ctrl.filter;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.prefs.Preferences;

public class FilterSettings {
	/**
	 * One preferences node, picked by this class's package and shared by every caller; a write
	 * through any setter is seen by the next read of that key.
	 */
	private static final Preferences PREFS = Preferences.userNodeForPackage(FilterSettings.class);

	/** -1 while no bounds are saved. */
	public static int getX() {
		return PREFS.getInt("x", -1);
	}

	public static int getY() {
		return PREFS.getInt("y", 0);
	}

	public static int getWidth() {
		return PREFS.getInt("width", 800);
	}

	public static int getHeight() {
		return PREFS.getInt("height", 600);
	}

	public static Rectangle getBounds() {
		// x reads -1 only when no x was stored, or -1 itself was stored. The stored or default
		// size is then centred: an 800x600 window on a 1920x1080 screen gets (560, 240).
		if (getX() == -1) {
			Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
			return new Rectangle((screen.width - getWidth()) / 2, (screen.height - getHeight()) / 2, getWidth(), getHeight());
		}
		return new Rectangle(getX(), getY(), getWidth(), getHeight());
	}

	public static void setWindowX(int x) {
		PREFS.putInt("x", x);
	}

	public static void setWindowY(int y) {
		PREFS.putInt("y", y);
	}

	public static void setWindowWidth(int width) {
		PREFS.putInt("width", width);
	}

	public static void setWindowHeight(int height) {
		PREFS.putInt("height", height);
	}

	public static boolean isFullScreen() {
		return PREFS.getBoolean("fullScreen", false);
	}

	public static boolean isMaximized() {
		return PREFS.getBoolean("maximized", false);
	}

	public static void setMaximized(boolean maximized) {
		PREFS.putBoolean("maximized", maximized);
	}

	public static String getLastPath() {
		// Null until setLastPath has stored a path.
		return PREFS.get("lastPath", null);
	}

	public static void setLastPath(String path) {
		PREFS.put("lastPath", path);
	}

	public static int getCommentMode() {
		// Defaults to 0 until a mode is stored.
		return PREFS.getInt("commentMode", 0);
	}

	public static void setCommentMode(int mode) {
		PREFS.putInt("commentMode", mode);
	}
}

/*
 * A single shared holder for a menu bar, set through setMenuBar and not read within this class.
 */
package com.tf.common.manager;

import javax.swing.JMenuBar;

public class MenuBarManager {
	private static final MenuBarManager INSTANCE = new MenuBarManager();

	private JMenuBar menuBar;

	public static MenuBarManager getInstance() {
		return INSTANCE;
	}

	public void setMenuBar(JMenuBar menuBar) {
		this.menuBar = menuBar;
	}
}

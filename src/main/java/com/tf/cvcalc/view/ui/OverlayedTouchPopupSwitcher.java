/*
 * On refresh, closes any open menu or popup by clearing Swing's shared menu selection path.
 */
package com.tf.cvcalc.view.ui;

import javax.swing.MenuSelectionManager;

public class OverlayedTouchPopupSwitcher {
	public static final OverlayedTouchPopupSwitcher popupSwitcher = new OverlayedTouchPopupSwitcher();

	public void refresh() {
		MenuSelectionManager.defaultManager().clearSelectedPath();
	}
}

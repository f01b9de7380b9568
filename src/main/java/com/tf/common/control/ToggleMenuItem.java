/*
 * A check box menu item built from an Action, which Swing keeps in step with the item.
 */
package com.tf.common.control;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

public class ToggleMenuItem extends JCheckBoxMenuItem {
	public ToggleMenuItem(Action action) {
		super(action);
	}
}

/*
 * Turns Swing tooltips off globally whenever the "touch" system property is set to any value.
 */
package com.tf.cvcalc.view.ui;

import javax.swing.ToolTipManager;

public class OperationModeSwitch {
	public static final OperationModeSwitch modeSwitch = new OperationModeSwitch();

	public void apply() {
		ToolTipManager.sharedInstance().setEnabled(System.getProperty("touch") == null);
	}
}

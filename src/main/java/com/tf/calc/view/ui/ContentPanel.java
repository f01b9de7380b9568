/*
 * A panel under BorderStackLayout that holds the given formula bar with the "V_BEFORE" constraint
 * and the status bar with "V_AFTER".
 */
package com.tf.calc.view.ui;

import com.tf.cvcalc.view.BorderStackLayout;

import java.awt.Component;

import javax.swing.JPanel;

public class ContentPanel extends JPanel {
	public ContentPanel(Component formulaBar, Component statusBar) {
		super(new BorderStackLayout());
		add(formulaBar, "V_BEFORE");
		add(statusBar, "V_AFTER");
	}
}

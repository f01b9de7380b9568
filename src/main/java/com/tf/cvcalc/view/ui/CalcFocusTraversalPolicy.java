/*
 * Shares one instance of Swing's layout-based focus traversal, which orders focus by on-screen
 * position.
 */
package com.tf.cvcalc.view.ui;

import javax.swing.LayoutFocusTraversalPolicy;

public class CalcFocusTraversalPolicy extends LayoutFocusTraversalPolicy {
	private static final CalcFocusTraversalPolicy INSTANCE = new CalcFocusTraversalPolicy();

	public static CalcFocusTraversalPolicy getInstance() {
		return INSTANCE;
	}
}

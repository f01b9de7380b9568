/*
 * A JFrame whose state defaults to maximized both ways; setFrameState forwards to
 * setExtendedState.
 */
package com.tf.common.control;

import javax.swing.JFrame;

public class BaseFrame extends JFrame {
	public static final int MAXIMIZED = MAXIMIZED_BOTH;

	protected int maximizedState = MAXIMIZED;

	public void setFrameState(int state) {
		setExtendedState(state);
	}
}

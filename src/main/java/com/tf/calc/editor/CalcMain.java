/*
 * Starts the desktop editor on the event thread: restores the window state, shows the window, then
 * opens the first argument, or null when there is none.
 */
package com.tf.calc.editor;

import javax.swing.SwingUtilities;

public class CalcMain {
	public static void main(final String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Calc calc = new Calc();
				calc.applyExtendedState();
				calc.setVisible(true);
				calc.open(args.length > 0 ? args[0] : null);
			}
		});
	}
}

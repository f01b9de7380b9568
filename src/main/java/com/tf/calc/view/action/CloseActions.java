/*
 * Closes a book by sending WINDOW_CLOSING to the view's window, so that window's closing handlers
 * run. When the view has no window, it asks CloseCheck to confirm instead.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.CalcView;
import com.tf.cvcalc.view.action.CloseCheck;

import java.awt.Window;
import java.awt.event.WindowEvent;

public class CloseActions {
	public static void closeBook(CalcView view) {
		Window window = view.getWindow();
		if (window != null) {
			window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
		} else {
			CloseCheck.confirm(view);
		}
	}
}

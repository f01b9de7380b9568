/*
 * A shared handler that saves the maximized flag through FilterSettings, and gives static access
 * to the Application instance.
 */
package com.tf.calc.view;

import com.tf.calc.ctrl.filter.FilterSettings;
import com.tf.cvcalc.doc.Application;

public class ExtendedStateHandler {
	public static final ExtendedStateHandler stateHandler = new ExtendedStateHandler();

	public void setMaximized(boolean maximized) {
		FilterSettings.setMaximized(maximized);
	}

	public static Application getApplication() {
		return Application.getInstance();
	}
}

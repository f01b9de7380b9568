/*
 * Passes each update on to the status bar of the active view's MainBean.
 */
package com.tf.cvcalc.ctrl;

import com.tf.calc.view.MainBean;
import com.tf.cvcalc.doc.Application;

public class StatusController implements UpdatableComponent {
	public static final StatusController INSTANCE = new StatusController();

	public void update() {
		((MainBean) Application.getActiveView().getMainBean()).getStatusBar().update();
	}
}

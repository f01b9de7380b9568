/*
 * Passes each update on to the formula bar of the active view's MainBean.
 */
package com.tf.calc.view.ui;

import com.tf.calc.view.MainBean;
import com.tf.cvcalc.ctrl.UpdatableComponent;
import com.tf.cvcalc.doc.Application;

public class SelectionToolUpdater implements UpdatableComponent {
	public static final SelectionToolUpdater INSTANCE = new SelectionToolUpdater();

	public void update() {
		((MainBean) Application.getActiveView().getMainBean()).getFormulaBar().update();
	}
}

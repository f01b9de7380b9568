/*
 * Copies the active book view's cell reference into the status bar of the active view's main bean;
 * for example, selecting row 2, column 1 shows "B3".
 */
package com.tf.cvcalc.view.ui;

import com.tf.calc.view.BookView;
import com.tf.calc.view.CalcView;
import com.tf.calc.view.MainBean;
import com.tf.cvcalc.ctrl.UpdatableComponent;
import com.tf.cvcalc.doc.Application;

public class StatusUpdater implements UpdatableComponent {
	private static final StatusUpdater INSTANCE = new StatusUpdater();

	public static StatusUpdater getInstance() {
		return INSTANCE;
	}

	public void update() {
		CalcView view = Application.getActiveView();
		((MainBean) view.getMainBean()).getStatusBar().setReference(((BookView) view.getBookView()).getCellReference());
	}
}

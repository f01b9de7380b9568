/*
 * Enables the active view's "Copy" action whenever its BookView has a selection rectangle, and
 * disables it when the selection is null.
 */
package com.tf.calc.view.ui;

import com.tf.calc.view.BookView;
import com.tf.calc.view.CalcView;
import com.tf.cvcalc.ctrl.UpdatableComponent;
import com.tf.cvcalc.doc.Application;

public class SelectionMenuUpdater implements UpdatableComponent {
	public static final SelectionMenuUpdater INSTANCE = new SelectionMenuUpdater();

	public void update() {
		CalcView view = Application.getActiveView();
		view.getActionMap().get("Copy").setEnabled(((BookView) view.getBookView()).getSelection() != null);
	}
}

/*
 * Enables the active view's "Save" action while its MainBean reports modifications, and disables
 * it otherwise, each time update runs.
 */
package com.tf.calc.view.ui;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.MainBean;
import com.tf.cvcalc.ctrl.UpdatableComponent;
import com.tf.cvcalc.doc.Application;

public class BookMenuUpdater implements UpdatableComponent {
	public static final BookMenuUpdater INSTANCE = new BookMenuUpdater();

	public void update() {
		CalcView view = Application.getActiveView();
		view.getActionMap().get("Save").setEnabled(((MainBean) view.getMainBean()).isModified());
	}
}

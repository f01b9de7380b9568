/*
 * Holds a blocked flag that takes effect only on update, which makes the active formula bar
 * editable while unblocked.
 */
package com.tf.cvcalc.ctrl;

import com.tf.calc.view.MainBean;
import com.tf.cvcalc.doc.Application;

public class EditBlockController implements UpdatableComponent {
	public static final EditBlockController INSTANCE = new EditBlockController();

	private boolean blocked;

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public void update() {
		((MainBean) Application.getActiveView().getMainBean()).getFormulaBar().setEditable(!blocked);
	}
}

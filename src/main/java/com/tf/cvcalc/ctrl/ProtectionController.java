/*
 * Treats a book as editable unless its open params mark it read-only. update then turns off
 * editing on the "Drawing" toolbar, and leaves that toolbar untouched when permission holds.
 */
package com.tf.cvcalc.ctrl;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.MainBean;
import com.tf.cvcalc.doc.Application;
import com.tf.drawing.ui.DrawingUi;

public class ProtectionController implements UpdatableComponent {
	public static final ProtectionController INSTANCE = new ProtectionController();

	public boolean hasPermission() {
		CalcView view = Application.getActiveView();
		return !view.getBookView().getOpenParams().getBoolean("boolean ReadOnly", false);
	}

	public void update() {
		if (!hasPermission()) {
			MainBean mb = (MainBean) Application.getActiveView().getMainBean();
			((DrawingUi) mb.getToolBar("Drawing")).setEditable(false);
		}
	}
}

/*
 * On each update, repaints the table header of the active sheet view so the header is drawn again
 * from current sheet state.
 */
package com.tf.calc.view.ui;

import com.tf.calc.view.SheetView;
import com.tf.cvcalc.ctrl.UpdatableComponent;
import com.tf.cvcalc.doc.Application;

public class AutoFilterUpdater implements UpdatableComponent {
	public static final AutoFilterUpdater INSTANCE = new AutoFilterUpdater();

	public void update() {
		((SheetView) Application.getActiveView().getBookView().getActiveSheetView()).getTable()
				.getTableHeader().repaint();
	}
}

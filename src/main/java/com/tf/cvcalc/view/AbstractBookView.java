/*
 * A book view panel whose open params subclasses set. getSheetPane returns the active sheet view
 * unless overridden.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.doc.OpenParams;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class AbstractBookView extends JPanel {
	protected OpenParams openParams;

	public OpenParams getOpenParams() {
		return openParams;
	}

	public abstract boolean isEditing();

	public abstract JComponent getActiveSheetView();

	public JComponent getSheetPane() {
		return getActiveSheetView();
	}

	public abstract void refresh();
}

/*
 * A text field editor for sheet cells that exposes its text component and whether an edit is on
 * screen.
 */
package com.tf.calc.view;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class CellEditorView extends DefaultCellEditor {
	public CellEditorView() {
		super(new JTextField());
	}

	public JTextComponent getTextComponent() {
		// The cast holds because the constructor passes a JTextField.
		return (JTextComponent) getComponent();
	}

	public boolean isActive() {
		// True only while the editor component is showing, that is, during an edit.
		return getComponent().isShowing();
	}
}

/*
 * Shows the selected cell's reference and its stored text, and writes edits back to the sheet.
 * Pressing Enter sends the field's text to the top-left cell of the selection through
 * BookView.setCells, which makes it an undoable typing edit. Every property change reloads both
 * the reference and the text from the book view.
 */
package com.tf.calc.view;

import com.tf.cvcalc.base.CalcListener;
import com.tf.cvcalc.ctrl.UpdatableComponent;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

public class FormulaBar extends JPanel implements CalcListener, UpdatableComponent {
	private final CalcView view;

	private final JLabel reference = new JLabel();

	private final JTextField field = new JTextField();

	public FormulaBar(CalcView view) {
		super(new BorderLayout(4, 0));
		this.view = view;
		add(reference, BorderLayout.WEST);
		add(field, BorderLayout.CENTER);
		field.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Writes to the top-left cell of the selection: y is the row and x is the column.
				Rectangle sel = getBookView().getSelection();
				getBookView().setCells(sel.y, sel.x, new String[][] { { field.getText() } });
			}
		});
	}

	private BookView getBookView() {
		return (BookView) view.getBookView();
	}

	public void propertyChange(PropertyChangeEvent e) {
		// Any event name triggers a full reload.
		update();
	}

	public void update() {
		Rectangle sel = getBookView().getSelection();
		reference.setText(getBookView().getCellReference());
		// Shows the raw stored text, not the number format that SheetView renders; it is empty
		// when nothing is selected.
		field.setText(sel == null ? "" : getBookView().getActiveSheet().getCell(sel.y, sel.x));
	}

	public Document getDocument() {
		// MainBean hands out this document as the formula document.
		return field.getDocument();
	}

	public void setEditable(boolean editable) {
		field.setEditable(editable);
	}
}

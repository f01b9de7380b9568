/*
 * Records cell edits and a document settings object as one named undoable edit. setCell writes
 * through the sheet while saving the previous text. Undo and redo both call swap, which exchanges
 * stored and current values, so each call reverses the one before.
 */
package com.tf.calc.view.undo;

import com.tf.calc.doc.CalcDocument;
import com.tf.calc.view.BookView;
import com.tf.cvcalc.doc.DocSettings;
import com.tf.cvcalc.doc.Sheet;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;

public class UndoSupport extends AbstractUndoableEdit {
	private final String name;

	private final BookView context;

	private final CalcDocument document;

	private DocSettings settings;

	private final List<Object[]> cells = new ArrayList<Object[]>();

	public UndoSupport(String name, BookView context, CalcDocument document, DocSettings settings) {
		this.name = name;
		this.context = context;
		this.document = document;
		this.settings = settings;
	}

	public void setCell(Sheet sheet, int row, int col, String text) {
		// A null old value is stored as it is. Sheet.setCell treats null as removal, so undo
		// clears a cell that was empty before.
		cells.add(new Object[] { sheet, row, col, sheet.getCell(row, col) });
		sheet.setCell(row, col, text);
	}

	public String getPresentationName() {
		return name;
	}

	public void undo() {
		super.undo();
		swap();
	}

	public void redo() {
		super.redo();
		swap();
	}

	private void swap() {
		DocSettings current = document.getSettings();
		document.setSettings(settings);
		settings = current;
		for (Object[] cell : cells) {
			Sheet sheet = (Sheet) cell[0];
			int row = (Integer) cell[1];
			int col = (Integer) cell[2];
			String other = sheet.getCell(row, col);
			sheet.setCell(row, col, (String) cell[3]);
			cell[3] = other;
		}
		// Swapping settings alone leaves the modified flag as it is.
		if (!cells.isEmpty()) {
			context.getDocumentIO().getModificationState().setModified(true);
		}
		context.repaint();
	}
}

/*
 * Hosts the one SheetView and the drawing panel of a window, and passes table activity on to the
 * CalcView as named CalcEvents. Selection, mouse and editor changes on the table all go through
 * GridListener to fire. setOpenParams installs a book: it sets openParams and a DocumentIO for
 * that book, rebuilds the sheet tabs and announces the book. setCells, selectSheet and
 * applyDefaultStyle need setOpenParams to have run first. A cell edit becomes one undoable edit,
 * is posted to the listeners of undoSupport, marks the document modified and repaints.
 */
package com.tf.calc.view;

import com.tf.calc.doc.DocumentIO;
import com.tf.calc.view.undo.UndoSupport;
import com.tf.cvcalc.base.CalcEvent;
import com.tf.cvcalc.base.util.UndoSupported;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.DocSettings;
import com.tf.cvcalc.doc.OpenParams;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.view.AbstractBookView;
import com.tf.drawing.DrawingPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoableEditSupport;

public class BookView extends AbstractBookView implements UndoSupported {
	private final CalcView view;

	/**
	 * Built during field initialisation with this as its owner; its constructor only stores the
	 * reference and sets up the table.
	 */
	private final SheetView sheetView = new SheetView(this);

	/**
	 * Events go out with this view as their source, and listeners join through
	 * add/removeUndoableEditListener.
	 */
	private final UndoableEditSupport undoSupport = new UndoableEditSupport(this);

	private final WindowHelper windowHelper = new WindowHelper(this);

	/**
	 * Null until setOpenParams, so getDocumentIO and anything that marks the document modified
	 * need a book to be open.
	 */
	private DocumentIO documentIO;

	public BookView(CalcView view, DrawingPanel drawingPanel) {
		setLayout(new BorderLayout());
		this.view = view;
		add(sheetView, BorderLayout.CENTER);
		add(drawingPanel, BorderLayout.EAST);
		// hidden until showBook, so that a new window can take the first book opened
		setVisible(false);
		// A single listener sits on both the row and the column selection models, because a cell
		// selection changes either one.
		GridListener listener = new GridListener();
		JTable table = sheetView.getTable();
		table.getSelectionModel().addListSelectionListener(listener);
		table.getColumnModel().getSelectionModel().addListSelectionListener(listener);
		table.addMouseListener(listener);
		table.addPropertyChangeListener("tableCellEditor", listener);
	}

	/**
	 * Turns each table callback into a CalcEvent with a fixed name.
	 */
	private class GridListener extends MouseAdapter implements ListSelectionListener, PropertyChangeListener {
		public void valueChanged(ListSelectionEvent e) {
			// The value is null when no cell is selected.
			fire("selection", getSelection());
		}

		public void mousePressed(MouseEvent e) {
			// Press sends true and release sends false, so listeners can tell when a mouse drag
			// selection is under way.
			fire("selectionDragStarted", Boolean.TRUE);
		}

		public void mouseReleased(MouseEvent e) {
			fire("selectionDragStarted", Boolean.FALSE);
		}

		public void propertyChange(PropertyChangeEvent e) {
			// The value is the editor while a cell is being edited and null once editing stops.
			fire("tableCellEditor", e.getNewValue());
		}
	}

	private void fire(String name, Object value) {
		// The old value is always null; listeners get only the new value.
		view.propertyChange(new CalcEvent(view, name, null, value));
	}

	public void setOpenParams(OpenParams op) {
		// openParams is set before showBook because SheetView.showSheet reads the book back
		// through getOpenParams.
		openParams = op;
		documentIO = new DocumentIO(op.getBook());
		sheetView.showBook(op.getBook());
		fire("activeBook", op.getBook());
	}

	public void selectSheet(int index) {
		Book book = openParams.getBook();
		// The filter state is read before the switch, because getActiveSheet returns the sheet
		// that SheetView shows and showSheet replaces it.
		boolean autoFilter = getActiveSheet().isAutoFilter();
		book.setActiveSheetIndex(index);
		sheetView.showSheet(index);
		fire("activeSheet", index);
		// sheetAutofilter fires only when the state changes: going from a filtered sheet to an
		// unfiltered one sends false.
		if (autoFilter != getActiveSheet().isAutoFilter()) {
			fire("sheetAutofilter", !autoFilter);
		}
	}

	public Sheet getActiveSheet() {
		return sheetView.getSelectionModel();
	}

	public void setCells(int row, int col, String[][] values) {
		// Every cell goes into one edit, so a single undo reverts the whole block. A 2x2 block at
		// (3, 1) fills rows 3-4 and columns 1-2, and rows may have different lengths.
		UndoSupport edit = view.createUndoableEdit("Typing");
		for (int i = 0; i < values.length; i++) {
			for (int j = 0; j < values[i].length; j++) {
				edit.setCell(getActiveSheet(), row + i, col + j, values[i][j]);
			}
		}
		undoSupport.postEdit(edit);
		documentIO.getModificationState().setModified(true);
		// Clears the "boolean Ignorable" flag on the open params after each edit.
		openParams.setBoolean("boolean Ignorable", false);
		repaint();
		fire("contentChanged", null);
	}

	public void applyDefaultStyle(Font font, NumberFormat format) {
		// The edit is created before the settings change and posted after it.
		UndoSupport edit = view.createUndoableEdit("Style");
		DocSettings settings = openParams.getBook().getBookDocument().getSettings();
		settings.setFont(font);
		settings.setFormat(format);
		undoSupport.postEdit(edit);
	}

	public boolean isEditing() {
		return sheetView.getTable().isEditing();
	}

	public JComponent getActiveSheetView() {
		return sheetView;
	}

	public void refresh() {
		sheetView.getTable().repaint();
		revalidate();
	}

	public CellEditorView getCellEditorView() {
		return sheetView.getCellEditor();
	}

	public Component getEditingObject() {
		return sheetView.getTable().getEditorComponent();
	}

	public boolean hasFocus() {
		// True while the focus owner is this view or sits inside it; with no focus owner the
		// result is false.
		return isAncestorOf(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
	}

	public void setEditEnabled(boolean enabled) {
		sheetView.getTable().setEnabled(enabled);
		// Locks or unlocks the table and the editor's text field together.
		getCellEditorView().getTextComponent().setEditable(enabled);
	}

	public Dialog getActiveDialog() {
		// Returns the first visible Dialog owned by this view's window, or null when there is
		// none.
		for (Window owned : SwingUtilities.getWindowAncestor(this).getOwnedWindows()) {
			if (owned instanceof Dialog && owned.isVisible()) {
				return (Dialog) owned;
			}
		}
		return null;
	}

	public BookView getUndoContext() {
		return this;
	}

	public DocumentIO getDocumentIO() {
		return documentIO;
	}

	public WindowHelper getWindowHelper() {
		return windowHelper;
	}

	public Rectangle getSelection() {
		JTable table = sheetView.getTable();
		int[] rows = table.getSelectedRows();
		int[] cols = table.getSelectedColumns();
		// Null when no row or no column is selected.
		if (rows.length == 0 || cols.length == 0) {
			return null;
		}
		// The selected index arrays come in ascending order, so the first and last entries give
		// the extent. Rows {2,3,4} with columns {1,2} give (x 1, y 2, width 2, height 3).
		return new Rectangle(cols[0], rows[0], cols[cols.length - 1] - cols[0] + 1, rows[rows.length - 1] - rows[0] + 1);
	}

	public String getCellReference() {
		Rectangle sel = getSelection();
		// The column letter is 'A' + x and the row is 1-based, so (x 2, y 4) gives "C5"; with no
		// selection the result is "".
		return sel == null ? "" : (char) ('A' + sel.x) + String.valueOf(sel.y + 1);
	}

	public void addUndoableEditListener(UndoableEditListener l) {
		undoSupport.addUndoableEditListener(l);
	}

	public void removeUndoableEditListener(UndoableEditListener l) {
		undoSupport.removeUndoableEditListener(l);
	}
}

/*
 * Enables or disables the Paste action of the active view. For a book change it follows whether
 * the book's copy range is active; for a selection change it follows whether the system clipboard
 * offers text. release deactivates the book's copy range.
 */
package com.tf.calc.view;

import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.DocSettings;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

public class PasteStateUpdater {
	public static final PasteStateUpdater INSTANCE = new PasteStateUpdater();

	public void updateForBook(Book book) {
		setPasteEnabled(book.getBookDocument().getCopyRange().isActive());
	}

	public void updateForSelection(Book book, DocSettings settings) {
		// Enabled whenever the system clipboard can give text.
		setPasteEnabled(Toolkit.getDefaultToolkit().getSystemClipboard().isDataFlavorAvailable(DataFlavor.stringFlavor));
	}

	private static void setPasteEnabled(boolean enabled) {
		// Looks the action up by the key "Paste", which CalcBeanFactory registers.
		Application.getActiveView().getActionMap().get("Paste").setEnabled(enabled);
	}

	public void release(Book book) {
		book.getBookDocument().getCopyRange().setActive(false);
	}
}

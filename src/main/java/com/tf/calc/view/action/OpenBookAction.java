/*
 * Opens spreadsheet files. actionPerformed asks for a file and passes its absolute path to the
 * active view's open. openBook reads a path into a new BookModel and shows it with OpenParams
 * holding the canonical path and a read-only flag. OpenActions.busy stays raised for the whole
 * read and is lowered in the finally block, whatever the outcome.
 */
package com.tf.calc.view.action;

import com.tf.calc.ctrl.filter.FilterSettings;
import com.tf.calc.doc.BookModel;
import com.tf.calc.doc.DocumentIO;
import com.tf.calc.editor.Calc;
import com.tf.calc.view.CalcView;
import com.tf.calc.view.util.Dialogs;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.OpenParams;
import com.tf.cvcalc.doc.util.PathUtil;
import com.tf.cvcalc.view.ApplicationView;
import com.tf.cvcalc.view.FrameRegistry;
import com.tf.io.XFUtil;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

public class OpenBookAction extends AbstractAction {
	public static final OpenBookAction openAction = new OpenBookAction();

	private OpenBookAction() {
		super("Open\u2026");
	}

	public void actionPerformed(ActionEvent e) {
		CalcView view = Application.getActiveView();
		JFileChooser chooser = new JFileChooser(FilterSettings.getLastPath());
		if (chooser.showOpenDialog(view.getBookView()) == JFileChooser.APPROVE_OPTION) {
			view.open(chooser.getSelectedFile().getAbsolutePath());
		}
	}

	public void openBook(CalcView view, String path) {
		// The book goes to this view when the view has no window or can take a book; otherwise a
		// new Calc window is built for it.
		boolean here = view.getWindow() == null || view.canOpen();
		OpenActions.busy = true;
		try {
			BookModel book = new BookModel();
			new DocumentIO(book).read(new File(path));
			String fullPath = PathUtil.getFullPath(path);
			OpenParams op = new OpenParams(book);
			op.setString("String Path", fullPath);
			// The book is read-only when the file lock cannot be taken.
			op.setBoolean("boolean ReadOnly", !XFUtil.lockFile(fullPath));
			if (here) {
				view.showBook(op);
			} else {
				Calc calc = new Calc(op);
				calc.showBook(op);
				calc.setVisible(true);
			}
		} catch (IOException e) {
			Dialogs.error("ID_MSG_CANNOT_OPEN", e.getMessage());
		} finally {
			OpenActions.busy = false;
		}
	}

	public static void activateOpened(String fullPath, ApplicationView application) {
		FrameRegistry.getInstance().activate(application.getView(fullPath));
	}
}

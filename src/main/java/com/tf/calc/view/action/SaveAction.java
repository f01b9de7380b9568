/*
 * Saves the active book to its stored path as UTF-8 text. It hands off to SaveAsAction when there
 * is no usable path or the book is read-only. The text is serialized on the calling thread; the
 * write then runs either inline or on a new thread, and saved reports the outcome on the event
 * thread.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.BookView;
import com.tf.calc.view.CalcView;
import com.tf.calc.view.util.Dialogs;
import com.tf.cvcalc.base.CalcEvent;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.OpenParams;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** With "boolean ASync" (the default) the file is written in the background, editing blocked. */
public class SaveAction extends AbstractAction {
	public static final SaveAction saveAction = new SaveAction();

	private SaveAction() {
		super("Save");
	}

	public void actionPerformed(ActionEvent e) {
		final CalcView view = Application.getActiveView();
		OpenParams op = view.getBookView().getOpenParams();
		final String path = op.getString("String Path", null);
		if (Dialogs.isBlank(path) || op.getBoolean("boolean ReadOnly", false)) {
			SaveAsAction.saveAsAction.actionPerformed(e);
			return;
		}
		// Serializing here, before any thread starts, leaves the background thread with only the
		// file write.
		final String text = ((BookView) view.getBookView()).getDocumentIO().writeToString(true, true);
		if (!op.getBoolean("boolean ASync", true)) {
			saved(view, path, write(path, text));
			return;
		}
		view.propertyChange(new CalcEvent(view, "editBlocked", null, Boolean.TRUE));
		new Thread() {
			public void run() {
				final IOException failure = write(path, text);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Reporting and unblocking happen only while the view is still showing.
						if (((Component) view).isShowing()) {
							saved(view, path, failure);
							view.propertyChange(new CalcEvent(view, "editBlocked", null, Boolean.FALSE));
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Returns the failure instead of throwing it, so the caller, possibly another thread, can pass
	 * it to saved. Null means the file was written.
	 */
	static IOException write(String path, String text) {
		try {
			Files.write(Paths.get(path), text.getBytes(StandardCharsets.UTF_8));
			return null;
		} catch (IOException e) {
			return e;
		}
	}

	static void saved(CalcView view, String path, IOException failure) {
		if (failure == null) {
			view.propertyChange(new CalcEvent(view, "saveSucceed", null, path));
		} else {
			Dialogs.error("ID_MSG_CANNOT_SAVE", failure.getMessage());
		}
	}
}

/*
 * Asks for a target file, writes the serialized book there through SaveAction.write and reports
 * through SaveAction.saved. Only a successful write updates the stored path and FilterSettings'
 * last path, so later Save calls go to the new file.
 */
package com.tf.calc.view.action;

import com.tf.calc.ctrl.filter.FilterSettings;
import com.tf.calc.view.BookView;
import com.tf.calc.view.CalcView;
import com.tf.cvcalc.doc.Application;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

public class SaveAsAction extends AbstractAction {
	public static final SaveAsAction saveAsAction = new SaveAsAction();

	private SaveAsAction() {
		super("Save As\u2026");
	}

	public void actionPerformed(ActionEvent e) {
		CalcView view = Application.getActiveView();
		JFileChooser chooser = new JFileChooser(FilterSettings.getLastPath());
		// Cancelling the chooser does nothing.
		if (chooser.showSaveDialog(view.getBookView()) == JFileChooser.APPROVE_OPTION) {
			String path = chooser.getSelectedFile().getAbsolutePath();
			IOException failure = SaveAction.write(path, ((BookView) view.getBookView()).getDocumentIO().writeToString(true, true));
			if (failure == null) {
				view.getBookView().getOpenParams().setString("String Path", path);
				FilterSettings.setLastPath(path);
			}
			SaveAction.saved(view, path, failure);
		}
	}
}

/*
 * Handles New, Undo, Redo and paste for the active view. The view is fetched from Application on
 * each call, and the command is read from the action's name. update disables the "Edit" component
 * while the view is in preview mode.
 */
package com.tf.calc.view.action;

import com.tf.calc.editor.Calc;
import com.tf.calc.view.BookView;
import com.tf.calc.view.CalcView;
import com.tf.cvcalc.base.CalcEvent;
import com.tf.cvcalc.ctrl.UpdatableComponent;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.view.DialogUtil;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CalcAction extends AbstractAction implements UpdatableComponent {
	public static final CalcAction INSTANCE = new CalcAction("New");

	public CalcAction(String command) {
		super(command);
	}

	public void actionPerformed(ActionEvent e) {
		CalcView view = Application.getActiveView();
		String command = (String) getValue(NAME);
		if (command.equals("New")) {
			if (view.canOpen()) {
				view.open(null);
			} else {
				Calc calc = new Calc();
				calc.setVisible(true);
				calc.open((String) null);
			}
			return;
		}
		if (command.equals("Undo")) {
			view.getActiveUndoManager().undo();
		} else if (command.equals("Redo")) {
			view.getActiveUndoManager().redo();
		} else {
			String text;
			try {
				text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
			} catch (Exception ex) {
				throw new IllegalStateException(ex);
			}
			// Splitting lines on "\n" drops trailing empty strings, but splitting on tabs with
			// limit -1 keeps empty cells: "a\tb\n\tc\n" gives {{"a","b"},{"","c"}}.
			String[] lines = text.split("\n");
			String[][] values = new String[lines.length][];
			for (int i = 0; i < lines.length; i++) {
				values[i] = lines[i].split("\t", -1);
			}
			BookView bookView = (BookView) view.getBookView();
			Rectangle sel = bookView.getSelection();
			bookView.setCells(sel.y, sel.x, values);
			return;
		}
		// Only Undo and Redo reach this event, because New and paste return earlier.
		view.propertyChange(new CalcEvent(view, "contentChanged", null, null));
	}

	public void update() {
		CalcView view = Application.getActiveView();
		DialogUtil.findComponent((Container) view, "Edit").setEnabled(!view.isPreviewMode());
	}
}

/*
 * A single action class whose behaviour is picked by its name. "Copy" puts the active sheet's
 * selection on the system clipboard as tab-separated text. "Close" closes the active book. Any
 * other name toggles print preview. The shared INSTANCE is the print-preview toggle, and update
 * keeps its selected state matching the active view.
 */
package com.tf.cvcalc.view.action;

import com.tf.calc.view.BookView;
import com.tf.calc.view.CalcView;
import com.tf.calc.view.action.CloseActions;
import com.tf.cvcalc.base.CalcEvent;
import com.tf.cvcalc.ctrl.UpdatableComponent;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.Sheet;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class CommonAction extends AbstractAction implements UpdatableComponent {
	public static final CommonAction INSTANCE = new CommonAction("Print Preview");

	public CommonAction(String command) {
		super(command);
	}

	public void actionPerformed(ActionEvent e) {
		CalcView view = Application.getActiveView();
		String command = (String) getValue(NAME);
		if (command.equals("Copy")) {
			BookView bookView = (BookView) view.getBookView();
			Rectangle sel = bookView.getSelection();
			Sheet sheet = bookView.getActiveSheet();
			StringBuilder text = new StringBuilder();
			// The selection's x and width span columns, and its y and height span rows. For x=0,
			// y=0, width 2, height 1 over cells "1" and "2", the text is "1\t2\n". Null cells
			// become empty strings, so the tabs stay aligned.
			for (int row = sel.y; row < sel.y + sel.height; row++) {
				for (int col = sel.x; col < sel.x + sel.width; col++) {
					String cell = sheet.getCell(row, col);
					text.append(col > sel.x ? "\t" : "").append(cell == null ? "" : cell);
				}
				text.append('\n');
			}
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.toString()), null);
			// Marks the book's copy range active and announces "clipboardContents" with the copied
			// rectangle to the view's listeners.
			view.getBook().getBookDocument().getCopyRange().setActive(true);
			view.propertyChange(new CalcEvent(view, "clipboardContents", null, sel));
		} else if (command.equals("Close")) {
			CloseActions.closeBook(view);
		} else {
			view.setPreviewMode(!view.isPreviewMode(), null);
		}
	}

	public void update() {
		CalcView view = Application.getActiveView();
		// Reads the action from the active view's map rather than using this instance, so the
		// checkmark follows whichever view is active.
		view.getActionMap().get("Print Preview").putValue(Action.SELECTED_KEY, view.isPreviewMode());
	}
}

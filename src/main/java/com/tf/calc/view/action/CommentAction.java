/*
 * Toggles comments on the active sheet view from a button's selected state. It records mode 2 or 0
 * in FilterSettings before showing or hiding them, and INSTANCE is the only instance.
 */
package com.tf.calc.view.action;

import com.tf.calc.ctrl.filter.FilterSettings;
import com.tf.calc.view.SheetView;
import com.tf.cvcalc.doc.Application;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

public class CommentAction extends AbstractAction {
	public static final CommentAction INSTANCE = new CommentAction();

	private CommentAction() {
		super("Comments");
	}

	/** Stores the comment mode, 2 showing all. */
	public void actionPerformed(ActionEvent e) {
		// The source must be an AbstractButton, such as a toggle or check item, and its new
		// selected state decides the mode.
		boolean showAll = ((AbstractButton) e.getSource()).isSelected();
		FilterSettings.setCommentMode(showAll ? 2 : 0);
		if (showAll) {
			showAll();
		} else {
			hideAll();
		}
	}

	public void showAll() {
		getSheetView().setCommentsShown(true);
	}

	public void hideAll() {
		getSheetView().setCommentsShown(false);
	}

	private static SheetView getSheetView() {
		return (SheetView) Application.getActiveView().getBookView().getActiveSheetView();
	}
}

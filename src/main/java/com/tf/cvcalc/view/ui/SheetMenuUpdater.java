/*
 * Rebuilds the active view's "Sheet" menu from its book, one radio item per sheet with the active
 * sheet pre-selected. Choosing an item selects that sheet in the book view.
 */
package com.tf.cvcalc.view.ui;

import com.tf.calc.view.BookView;
import com.tf.calc.view.CalcView;
import com.tf.cvcalc.ctrl.UpdatableComponent;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.view.DialogUtil;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

public class SheetMenuUpdater implements UpdatableComponent {
	public static final SheetMenuUpdater INSTANCE = new SheetMenuUpdater();

	public void update() {
		CalcView view = Application.getActiveView();
		final BookView bookView = (BookView) view.getBookView();
		Book book = view.getBook();
		// The view must contain a JMenu named "Sheet"; otherwise findComponent returns null and
		// removeAll throws.
		JMenu menu = (JMenu) DialogUtil.findComponent((Container) view, "Sheet");
		menu.removeAll();
		// A new group on each rebuild keeps only the current items mutually exclusive, and their
		// indexes always match the present sheet order.
		ButtonGroup group = new ButtonGroup();
		for (int i = 0; i < book.getSheetCount(); i++) {
			// Copied to a final local so the anonymous listener captures this item's own index.
			final int index = i;
			JRadioButtonMenuItem item = new JRadioButtonMenuItem(book.getSheet(i).getName(), i == book.getActiveSheetIndex());
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bookView.selectSheet(index);
				}
			});
			group.add(item);
			menu.add(item);
		}
	}
}

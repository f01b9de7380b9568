/*
 * Paints the active sheet's table the way it would print: it fills the area of a default
 * PageFormat with white, then renders page 0 of the table's printable into this component's
 * Graphics.
 */
package com.tf.calc.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

import javax.swing.JComponent;
import javax.swing.JTable;

public class ActionBean extends JComponent {
	private final CalcView view;

	public ActionBean(CalcView view) {
		this.view = view;
	}

	protected void paintComponent(Graphics g) {
		PageFormat page = new PageFormat();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, (int) page.getWidth(), (int) page.getHeight());
		// The cast holds because BookView returns its SheetView as the active sheet view.
		JTable table = ((SheetView) view.getBookView().getActiveSheetView()).getTable();
		try {
			table.getPrintable(JTable.PrintMode.NORMAL, null, null).print(g, page, 0);
		} catch (PrinterException e) {
			// paintComponent cannot throw a checked exception, so a PrinterException is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}
}

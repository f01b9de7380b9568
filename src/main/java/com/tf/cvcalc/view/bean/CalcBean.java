/*
 * Declares what a view bean supplies: its book model and a way to create a replacement, the book
 * view, the owning CalcView, the action map and the drawing panel.
 */
package com.tf.cvcalc.view.bean;

import com.tf.calc.view.CalcView;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.view.AbstractBookView;
import com.tf.drawing.DrawingPanel;

import javax.swing.ActionMap;

public interface CalcBean {
	Book getBookModel();

	void setBookModel(Book book);

	Book createBookModel();

	AbstractBookView getBookView();

	CalcView getCalcView();

	ActionMap getActionMap();

	DrawingPanel getDrawingPanel();
}

/*
 * The contract a calc window or applet fulfils for its views. BookView sends every CalcEvent
 * through propertyChange and starts each edit with createUndoableEdit; FormulaBar and MainBean
 * reach the book view through getBookView.
 */
package com.tf.calc.view;

import com.tf.calc.view.undo.UndoSupport;
import com.tf.common.abs.ProgressCallback;
import com.tf.common.api.Document;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.OpenParams;
import com.tf.cvcalc.view.AbstractBookView;
import com.tf.cvcalc.view.CalcUndoManager;
import com.tf.cvcalc.view.EventSource;
import com.tf.cvcalc.view.bean.CalcBean;

import java.awt.Window;
import java.beans.PropertyChangeEvent;

import javax.swing.ActionMap;
import javax.swing.JMenuBar;

public interface CalcView extends EventSource {
	void setJMenuBar(JMenuBar menuBar);

	void processBeforeClose(PropertyChangeEvent e);

	void setTitle(String title);

	String getApplicationName();

	Book getBook();

	/**
	 * Callers here cast the result to BookView.
	 */
	AbstractBookView getBookView();

	CalcBean getMainBean();

	void showBook(OpenParams op);

	Document open(String path);

	boolean canOpen();

	Window getWindow();

	/**
	 * Receives every CalcEvent that BookView fires.
	 */
	void propertyChange(PropertyChangeEvent e);

	ActionMap getActionMap();

	/**
	 * StatusBar shows "Ready" for 0 and "Edit" for any other value.
	 */
	int getInputMode();

	boolean isPreviewMode();

	void setPreviewMode(boolean preview, ProgressCallback callback);

	CalcUndoManager getActiveUndoManager();

	/**
	 * Returns an edit that collects cell changes; BookView fills it and then posts it.
	 */
	UndoSupport createUndoableEdit(String name);
}

/*
 * The shared core of the main bean, holding the view, the book view, the action map, the menu bar,
 * the toolbars by name, the formula and status bars, and the drawing parts. CalcBeanFactory fills
 * view, bookView, formulaBar and statusBar in its constructor, so these stay null until then. The
 * book model is created by createBookModel and stored by setBookModel, as WindowHelper.reset does.
 * Most getters read the fields as they are, and isModified and getSheetContext go through
 * bookView.
 */
package com.tf.calc.view;

import com.tf.calc.doc.BookModel;
import com.tf.calc.view.ui.BookMenuUpdater;
import com.tf.calc.view.ui.SelectionMenuUpdater;
import com.tf.calc.view.ui.SelectionToolUpdater;
import com.tf.calc.view.ui.ToolBarUpdater;
import com.tf.cvcalc.ctrl.UpdatableComponent;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.view.AbstractBookView;
import com.tf.cvcalc.view.DialogUtil;
import com.tf.cvcalc.view.bean.CalcBean;
import com.tf.drawing.DrawingPanel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ActionMap;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.text.Document;

public class MainBean implements CalcBean, UpdatableComponent {
	protected CalcView view;

	protected BookView bookView;

	protected final ActionMap actionMap = new ActionMap();

	protected final JMenuBar menuBar = new JMenuBar();

	protected final Map<String, JToolBar> toolBars = new HashMap<String, JToolBar>();

	protected FormulaBar formulaBar;

	protected StatusBar statusBar;

	/**
	 * The same panel is placed in the book view and wrapped by drawingBean.
	 */
	protected final DrawingPanel drawingPanel = new DrawingPanel();

	protected final DrawingBean drawingBean = new DrawingBean(drawingPanel);

	/**
	 * Null until setBookModel is called.
	 */
	private Book bookModel;

	public Book getBookModel() {
		return bookModel;
	}

	public void setBookModel(Book book) {
		bookModel = book;
	}

	public Book createBookModel() {
		// Returns a new one-sheet book on each call without storing it.
		return new BookModel();
	}

	public AbstractBookView getBookView() {
		return bookView;
	}

	public CalcView getCalcView() {
		return view;
	}

	public ActionMap getActionMap() {
		return actionMap;
	}

	public DrawingPanel getDrawingPanel() {
		return drawingPanel;
	}

	public boolean isModified() {
		// Reads the modified flag of the book view's DocumentIO, which exists only after a book
		// has been opened.
		return bookView.getDocumentIO().getModificationState().isModified();
	}

	public Document getFormulaDocument() {
		return formulaBar.getDocument();
	}

	public List<String> getToolBarNames() {
		// The names match the keys CalcBeanFactory puts into toolBars; getToolBar returns null for
		// any other name.
		return Arrays.asList("Formatting", "Drawing");
	}

	public JToolBar getToolBar(String name) {
		return toolBars.get(name);
	}

	public JMenuBar getMenuBar() {
		return menuBar;
	}

	public FormulaBar getFormulaBar() {
		return formulaBar;
	}

	public StatusBar getStatusBar() {
		return statusBar;
	}

	public DrawingBean getDrawingMainBean() {
		return drawingBean;
	}

	public SheetView getSheetContext() {
		// The cast holds because BookView returns its SheetView.
		return (SheetView) bookView.getActiveSheetView();
	}

	public void update() {
		// Refreshes the title first, then the book menu, selection menu, selection toolbar and
		// toolbar updaters.
		DialogUtil.refreshTitle(view);
		BookMenuUpdater.INSTANCE.update();
		SelectionMenuUpdater.INSTANCE.update();
		SelectionToolUpdater.INSTANCE.update();
		ToolBarUpdater.INSTANCE.update();
	}
}

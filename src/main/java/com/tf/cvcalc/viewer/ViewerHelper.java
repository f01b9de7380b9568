/*
 * Serves as the base for a Calc view's helper. It forwards view, book-view, action-map and drawing
 * access to its CalcBean. It keeps its own listener list and an InputModeBean of components to
 * refresh. It toggles print preview by swapping the book view and the preview layer in the
 * window's content pane. Construction adds the helper to the application's view list;
 * releaseResources removes it and hands the event source to the first remaining view. Execution
 * mode lives on the application, so all helpers share one value.
 */
package com.tf.cvcalc.viewer;

import com.tf.calc.view.BookView;
import com.tf.calc.view.CalcView;
import com.tf.common.abs.ProgressCallback;
import com.tf.common.api.Document;
import com.tf.cvcalc.base.CalcListener;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.OpenParams;
import com.tf.cvcalc.view.AbstractBookView;
import com.tf.cvcalc.view.CalcHelper;
import com.tf.cvcalc.view.InputModeBean;
import com.tf.cvcalc.view.bean.CalcBean;
import com.tf.drawing.DrawingPanel;

import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

public abstract class ViewerHelper implements CalcHelper {
	private final CalcBean mainBean;

	private final InputModeBean viewModel = new InputModeBean();

	private final List<CalcListener> listeners = new ArrayList<CalcListener>();

	private Document document;

	private Locale documentLocale = Locale.getDefault();

	private boolean previewMode;

	/**
	 * Registration in the shared view list happens here, before any subclass constructor body
	 * runs.
	 */
	public ViewerHelper(CalcBean mainBean, byte executionMode) {
		this.mainBean = mainBean;
		// Stored on the application, so this replaces the mode seen by every open view.
		setExecutionMode(executionMode);
		Application.getInstance().getViews().add(this);
	}

	public CalcBean getMainBean() {
		return mainBean;
	}

	public CalcView getCalcView() {
		return mainBean.getCalcView();
	}

	public AbstractBookView getBookView() {
		return mainBean.getBookView();
	}

	/**
	 * Null while the book view has no open parameters, that is, before a book is opened.
	 */
	public Book getBook() {
		OpenParams op = getBookView().getOpenParams();
		return op == null ? null : op.getBook();
	}

	public Object getSelection() {
		return ((BookView) getBookView()).getSelection();
	}

	public ActionMap getActionMap() {
		return mainBean.getActionMap();
	}

	public InputModeBean getViewModel() {
		return viewModel;
	}

	public void addListener(CalcListener l) {
		listeners.add(l);
	}

	public void removeListener(CalcListener l) {
		listeners.remove(l);
	}

	/**
	 * Listeners run in the order added. Adding or removing a listener from inside propertyChange
	 * makes the ArrayList iteration throw ConcurrentModificationException.
	 */
	public void firePropertyChange(PropertyChangeEvent e) {
		for (CalcListener l : listeners) {
			l.propertyChange(e);
		}
	}

	/**
	 * Listeners hear the event before registered components refresh, so the components see any
	 * state the listeners changed.
	 */
	protected void onPropertyChange(PropertyChangeEvent e) {
		firePropertyChange(e);
		viewModel.update();
	}

	public boolean isPreviewMode() {
		return previewMode;
	}

	/**
	 * Turning preview on removes the book view and adds the preview layer under "CENTER"; turning
	 * it off does the reverse. Removing a component not in the pane does nothing, so a repeated
	 * call just re-adds the shown child. The drawing panel is hidden and tagged only on entry.
	 */
	public void setPreviewMode(boolean previewMode, ProgressCallback callback) {
		this.previewMode = previewMode;
		Container pane = ((RootPaneContainer) getCalcView()).getContentPane();
		pane.remove(previewMode ? getBookView() : getPreviewLayer());
		pane.add(previewMode ? getPreviewLayer() : getBookView(), "CENTER");
		if (previewMode) {
			DrawingPanel drawingPanel = mainBean.getDrawingPanel();
			drawingPanel.setVisible(false);
			drawingPanel.putClientProperty("print preview mode", Boolean.TRUE);
		}
		// validate lays out the swapped child at once, and repaint clears what the removed one
		// left on screen.
		pane.validate();
		pane.repaint();
		viewModel.update();
	}

	public abstract JComponent getPreviewLayer();

	/**
	 * Empties the drawing panel but leaves the panel itself in place.
	 */
	public void disposeDrawing() {
		mainBean.getDrawingPanel().removeAll();
	}

	public void releaseResources() {
		Application application = Application.getInstance();
		application.getViews().remove(this);
		// Only when this view was the event source does it pass on, to the first remaining view,
		// or to null if none remain.
		if (application.getEventSource() == getCalcView()) {
			List<ViewerHelper> views = application.getViews();
			application.setEventSource(views.isEmpty() ? null : views.get(0).getCalcView());
		}
	}

	public byte getExecutionMode() {
		return Application.getInstance().getExecutionMode();
	}

	public void setExecutionMode(byte executionMode) {
		Application.getInstance().setExecutionMode(executionMode);
	}

	public String getApplicationName() {
		return "Calc";
	}

	public int getApplicationType() {
		return 1;
	}

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	public Locale getDocumentLocale() {
		return documentLocale;
	}

	public void setDocumentLocale(Locale documentLocale) {
		this.documentLocale = documentLocale;
	}
}

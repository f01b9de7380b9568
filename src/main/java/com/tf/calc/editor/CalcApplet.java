/*
 * Hosts a spreadsheet editor inside an applet and hands almost every view, undo, selection and
 * locale query to a CalcEditorHelper built in the constructor. The constructor creates the helper
 * through createHelper, lets it lay out the content pane and attach open parameters, then
 * registers the applet with the frame registry. showBook, open and processBeforeClose drive the
 * book lifecycle: they put open parameters on the book view, refresh protection, drawing and undo
 * state, and keep the "boolean Ignorable" flag that canOpen reads. destroy and quit release the
 * helper's resources through dispose.
 */
package com.tf.calc.editor;

import com.tf.calc.api.CalcApiHandle;
import com.tf.calc.ctrl.filter.FilterSettings;
import com.tf.calc.doc.BookModel;
import com.tf.calc.doc.CalcDocument;
import com.tf.calc.doc.MessageResources;
import com.tf.calc.view.action.SaveAction;
import com.tf.calc.view.action.OpenActions;
import com.tf.calc.view.action.DefaultPaths;
import com.tf.calc.view.action.CloseActions;
import com.tf.calc.view.action.OpenBookAction;
import com.tf.calc.view.ActionBean;
import com.tf.calc.view.BookView;
import com.tf.calc.view.CalcBeanFactory;
import com.tf.calc.view.CalcView;
import com.tf.calc.view.MainBean;
import com.tf.calc.view.undo.UndoSupport;
import com.tf.calc.view.util.Dialogs;
import com.tf.common.abs.ProgressCallback;
import com.tf.common.api.Document;
import com.tf.common.font.FontUtil;
import com.tf.common.manager.AppletManager;
import com.tf.common.util.SystemUtil;
import com.tf.cvcalc.base.util.UndoSupported;
import com.tf.cvcalc.base.util.Strings;
import com.tf.cvcalc.ctrl.StatusController;
import com.tf.cvcalc.ctrl.ProtectionController;
import com.tf.cvcalc.doc.BookAware;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.DocSettings;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.OpenParams;
import com.tf.cvcalc.view.CalcUndoManager;
import com.tf.cvcalc.view.DialogUtil;
import com.tf.cvcalc.view.ViewState;
import com.tf.cvcalc.view.FrameRegistry;
import com.tf.cvcalc.view.InputModeBean;
import com.tf.drawing.ui.DrawingUi;
import com.tf.io.custom.CustomFileSystemInfo;

import java.awt.Container;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.Locale;

import javax.swing.ActionMap;
import javax.swing.JApplet;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

public class CalcApplet extends JApplet implements CalcView,
		com.tf.xcom.pattern.Listenable, BookAware, com.tf.common.api.DocumentHost {
	/**
	 * Set once in the constructor; every delegating method below depends on it.
	 */
	private CalcEditorHelper helper;
	/**
	 * Enclosing applet when this one is embedded, or null; setTitle targets it when present and
	 * falls back to this instance otherwise.
	 */
	private JApplet applet;

	public CalcApplet() {
		this(null, null);
	}

	public CalcApplet(JApplet applet) {
		this(null, applet);
	}

	/**
	 * Constructor creates and set up the calc document.
	 * 
	 * @param param
	 *            - the book to show, or null to show a new book.
	 */

	public CalcApplet(OpenParams param, JApplet applet) {
		this.applet = applet;
		// The factory wraps this view and is passed to createHelper as the main bean.
		CalcBeanFactory factory = new CalcBeanFactory(this);
		helper = (CalcEditorHelper) createHelper(factory);
		// initView has to run before any other delegating call: it builds the content pane,
		// toolbars and book view, and supplies parameters with an empty path when param is null.
		helper.initView(this, param);

		// Boolean.valueOf accepts only "true", ignoring case, so any other value or a missing
		// parameter keeps the default mode; mode 4 makes isModified always report false.
		if (applet != null && Boolean.valueOf(applet.getParameter("embedded-viewer")).equals(Boolean.TRUE)) {
			helper.setExecutionMode((byte) 4);
		}

		FrameRegistry.getInstance().register(this);
	}

	/**
	 * A null item is skipped; otherwise the item is detached from the container that currently
	 * holds it.
	 */
	private void removeMenuItem(JMenuItem menuItem) {
		if (menuItem == null) {
			return;
		}

		Container parent = menuItem.getParent();
		parent.remove(menuItem);
	}

	// /////////////////////////////////////////////////////////////////////////
	// CalcView methods
	// /////////////////////////////////////////////////////////////////////////

	public Object getSelection() {
		return helper.getSelection();
	}

	public void addListener(com.tf.cvcalc.base.CalcListener listener) {
		helper.addListener(listener);
	}

	/**
	 * Creates a new undoable edit for the book.
	 * 
	 * @return a undoable edit which can be undone.
	 */
	public UndoSupport createUndoableEdit(String label) {
		// The cast assumes the helper's book view is a BookView. The edit keeps a clone of the
		// settings as they are at this moment, alongside the view's undo context.
		BookView bw = (BookView) getBookView();
		return new UndoSupport(label, bw.getUndoContext(), getCalcDocument(),
				(DocSettings) getCalcDocument().getSettings().clone());
	}

	public void destroyBookView() {
		helper.disposeDrawing();
	}

	public ActionMap getActionMap() {
		return helper.getActionMap();
	}

	public final CalcDocument getCalcDocument() {
		// Returns null while no book is loaded instead of dereferencing it.
		Book book = getBook();
		if (book == null)
			return null;

		return book.getBookDocument();
	}

	public Application getApplication() {
		return helper.getApplicationModel();
	}

	public String getApplicationName() {
		return helper.getApplicationName();
	}
	
	public Book getBook() {
		return helper.getBook();
	}

	public com.tf.cvcalc.view.AbstractBookView getBookView() {
		return helper.getBookView();
	}

	public com.tf.cvcalc.view.bean.CalcBean getMainBean() {
		return helper.getMainBean();
	}

	public boolean isPreviewMode() {
		return helper.isPreviewMode();
	}

	/**
	 * The event must be a ViewState. The save prompt appears only for a modified book. Yes saves,
	 * No discards, and any other answer cancels the close.
	 */
	public void processBeforeClose(PropertyChangeEvent e) {
		ViewState state = (ViewState) e;
		OpenParams param = getBookView().getOpenParams();
		// Only the file name part of the stored path appears in the save prompt.
		String path = com.tf.cvcalc.doc.util.PathUtil.getFileName(param.getString("String Path", null));
		MainBean bean = (MainBean) getMainBean();

		if (bean.isModified()) {
			int result = DialogUtil.showConfirm(Strings.format(
							    MessageResources.getString("ID_MSG_DO_YOU_WANT_TO_SAVE"), path),
					JOptionPane.YES_NO_CANCEL_OPTION);
			switch (result) {
			case JOptionPane.YES_OPTION:
				SaveAction.saveAction.actionPerformed(null); // save before closing
				break;
			case JOptionPane.NO_OPTION:
				break; // discard before closing
			default:
				state.cancel();
				break;
			}
		}

		// After Yes, No or an unmodified book the parameters are marked ignorable, so canOpen then
		// returns true; a cancelled close leaves the flag as it was.
		if (!state.isCancelled())
			setIgnorableFlag(param);
	}

	private void setIgnorableFlag(OpenParams param) {
		if (param != null) {
			param.setBoolean("boolean Ignorable", true);
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
		helper.onPropertyChange(event);
	}

	public void removeListener(com.tf.cvcalc.base.CalcListener l) {
		helper.removeListener(l);
	}

	public void setPreviewMode(boolean previewMode, ProgressCallback callback) {
		helper.setPreviewMode(previewMode, callback);
	}

	/**
	 * Only a non-blank path is kept as the last path. A blank path marks a new, unsaved book.
	 */
	public void showBook(OpenParams param) {
		
		// The "String Path" key is shared with open, destroy, processBeforeClose and the helper's
		// initView, which stores an empty path for a new book.
		String path = param.getString("String Path", null);
		if (!Dialogs.isBlank(path)) {
			FilterSettings.setLastPath(path);
		}
		
		Book bookModel = param.getBook();
		BookView bw = (BookView) getBookView();
		// Parameters are attached first, so later reads such as canOpen and the CalcApiHandle
		// built in open see this book.
		bw.setOpenParams(param);

		if (!bw.isVisible()) {
			bw.setVisible(true);
		}

		// Selects the sheet the model marks active, then revalidates the parent so the layout
		// takes in the newly shown view.
		bw.selectSheet(bookModel.getActiveSheetIndex());
		bw.getParent().validate();
		
		// Making the book view the undo source puts the helper back on its default undo manager,
		// as CalcEditorHelper.setUndoSupported does for the book view.
		setActiveUndoSupported(bw);
		bw.requestFocus();

		if (Dialogs.isBlank(path)) {
			// Default font and format are applied only here, so books opened from a file keep
			// their own styles.
			bw.applyDefaultStyle(FontUtil.getDefaultFont(), com.tf.cvcalc.base.format.FormatSettings.getDefault());
		}

		propertyChange(new com.tf.cvcalc.base.CalcEvent(this, "sizeChanged", null, null));
		
		// Drawing is editable only while the protection allows editing.
		DrawingUi dc = helper.getDrawingUi();
		// Three outcomes: mode 1 with permission makes drawings editable; no permission fires
		// "protectionPermission" and locks them; permission in any other mode leaves drawing
		// editability unchanged.
		if (getApplication().getExecutionMode() == 1
				&& ProtectionController.INSTANCE.hasPermission()) {
			dc.setEditable(true);
			StatusController.INSTANCE.update();
		} else if (!ProtectionController.INSTANCE.hasPermission()) { 
				propertyChange(new com.tf.cvcalc.base.CalcEvent(this, "protectionPermission", null, null)); 
				dc.setEditable(false);
				StatusController.INSTANCE.update();
		}

		getBookView().refresh();
		DialogUtil.refreshTitle(this);
		
		// History is cleared after all setup so the shown book starts with nothing to undo.
		getActiveUndoManager().discardAllEdits();
	}

	public int getInputMode() {
		return helper.getInputMode();
	}

	public void destroy() {
		// Any exception stops the remaining steps and is printed only when debugging is enabled;
		// it is never rethrown.
		try {
			OpenParams param = getBookView().getOpenParams();
			String path = param.getString("String Path", null);
			if (isModified()) {
				getCurrentContent();
			}

			// Custom file system info is removed only when that feature is on and the path belongs
			// to it.
			if (SystemUtil.isCustomFileSystemEnabled() && com.tf.common.util.FileUtil.isCustomFileSystemPath(path)) {
				CustomFileSystemInfo.removeCustomFileSystemInfo(path);
			}

			dispose();

			// Clears the shared current view state once the helper has released its resources.
			ViewState.current = null;

			AppletManager.unregister(this);

		} catch (Exception ex) {
			if (com.tf.common.debug.Debug.ENABLED) {
				ex.printStackTrace();
			}
		}
	}

	public void setTitle(String title) {
		JApplet parent = applet != null ? applet : this;
		AppletManager.setTitle(parent, title);
	}

	public void dispose() {
		helper.releaseResources();
	}

	public void onCloseNoop() {
	}

	public InputModeBean getViewModel() {
		return helper.getViewModel();
	}

	public CalcUndoManager createDefaultUndoManager() {
		return helper.createDefaultUndoManager();
	}

	public void setActiveUndoManager(CalcUndoManager undoManager) {
		helper.setUndoManager(undoManager);
	}

	public CalcUndoManager getActiveUndoManager() {
		return helper.getActiveUndoManager();
	}

	public CalcUndoManager getDefaultUndoManager() {
		return helper.getDefaultUndoManager();
	}

	public JTextComponent getActiveTextComponent() {
		return helper.getActiveTextComponent();
	}

	public void setActiveUndoSupported(UndoSupported undoSupported) {
		helper.setUndoSupported(undoSupported);
	}

	public UndoSupported getActiveUndoSupported() {
		return helper.getActiveUndoSupported();
	}

	public DrawingUi getDrawingUi() {
		return helper.getDrawingUi();
	}

	public String getApplicationID() {
		return helper.getApplicationID();
	}

	public boolean isSelectionSupported() {
		return true;
	}
	/**
	 * Called from the constructor before helper is assigned, so an override cannot use helper; the
	 * editor helper is fixed to execution mode 1.
	 */
	public com.tf.cvcalc.view.CalcHelper createHelper(com.tf.cvcalc.view.bean.CalcBean mainBean) {
		return new CalcEditorHelper(mainBean, (byte) 1);
	}

	public byte getExecutionMode() {
		return helper.getExecutionMode();
	}

	public Window getWindow() {
		// No window is exposed, so callers receive null.
		return null;
	}

	public Locale getDocumentLocale() {
		return helper.getDocumentLocale();
	}

	public void setDocumentLocale(Locale loc) {
		helper.setDocumentLocale(loc);
	}

	public boolean isModified() {
		// Mode 4 is the embedded-viewer mode set in the constructor; there nothing counts as
		// modified, so destroy skips serializing the content.
		if (getExecutionMode() == 4) {
			return false;
		}
		return ((MainBean) getMainBean()).isModified();
	}

	public String getCurrentContent() {
		BookView bookView = (BookView) getBookView();
		String content = null;
		if (bookView != null) {
			// Serializes the whole book to a string; the result stays null when there is no book
			// view.
			content = bookView.getDocumentIO().writeToString(false, false);
		}
		return content;
	}

	public void clear() {
	}

	public JApplet getParentApplet() {
		return applet;
	}

	public ActionBean getActionBean() {
		// The preview layer is the ActionBean created in the helper's initView.
		return helper.getPreviewLayer();
	}

	// ////////////////////
	// Document API
	// ////////////////////
	public Document getDocument() {
		return helper.getDocument();
	}

	/**
	 * Three routes: a null path builds a new model with the default new-document path and
	 * Ignorable false, so canOpen reports false until the book is closed; a path OpenActions
	 * accepts goes to it; any other path first closes an open book with the same file name, then
	 * opens it. Every route ends by wrapping the book view's current parameters in a handle that
	 * becomes the helper's document.
	 */
	public Document open(String path) {
		if (path == null) {
			BookModel book = (BookModel) this.getMainBean().createBookModel();
			OpenParams param = new OpenParams(book);
			param.setString("String Path", DefaultPaths.getNewDocumentPath());
			param.setBoolean("boolean Ignorable", false);

			this.showBook(param);
		} else if (OpenActions.accepts(path)) {
			OpenActions.open(this, path);
		} else {
			String fileName = com.tf.cvcalc.doc.util.PathUtil.getFileName(path);

			if (this.getApplication().isBookOpen(fileName)) {
				CloseActions.closeBook(this);
			}

			OpenBookAction.openAction.openBook(this, path);
		}

		CalcApiHandle handle = new CalcApiHandle(this, this.getBookView().getOpenParams());
		helper.setDocument(handle);
		return handle;
	}

	public Document open(File file) {
		// Opens by absolute path; a null file throws NullPointerException.
		return this.open(file.getAbsolutePath());
	}

	public boolean quit(int mode) {
		// Releases resources whatever the mode and always reports success.
		dispose();
		return true;
	}

	public boolean canOpen() {
		com.tf.cvcalc.view.AbstractBookView bookView = this.getBookView();
		
		// With no book view yet opening is allowed; otherwise the Ignorable flag decides,
		// defaulting to true when unset.
		if(bookView == null) {
			return true;
		}

		return bookView.getOpenParams().getBoolean("boolean Ignorable", true);
	}

	public int getType() {
		return helper.getApplicationType();
	}
}

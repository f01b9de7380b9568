/*
 * Builds and runs the spreadsheet editor UI for a CalcView host, adding editing, undo and drawing
 * control to the viewer helper. initView wires the host container: it registers updatable
 * components with the view model, installs a ContentPanel holding the toolbars, menu bar, status
 * bar and book view, and gives the book view default open parameters. setUndoSupported and
 * setUndoManager share the undo state: the active undoable component sends its edits to the active
 * manager, which is the default manager for the book view and a fresh BookUndoManager for any
 * other component. onPropertyChange reacts to named events by refreshing menus, toolbars, paste
 * and selection state, and passes close and save events back to the view.
 */
package com.tf.calc.editor;

import com.tf.calc.ctrl.filter.FilterSettings;
import com.tf.calc.doc.BookModel;
import com.tf.calc.view.action.BookGalleryAction;
import com.tf.calc.view.action.CalcAction;
import com.tf.calc.view.action.CommentAction;
import com.tf.calc.view.action.DrawingSelectionAction;
import com.tf.calc.view.ActionBean;
import com.tf.calc.view.BookView;
import com.tf.calc.view.CalcView;
import com.tf.calc.view.CellEditorView;
import com.tf.calc.view.DrawingBean;
import com.tf.calc.view.ExtendedStateHandler;
import com.tf.calc.view.MainBean;
import com.tf.calc.view.PasteStateUpdater;
import com.tf.calc.view.SheetView;
import com.tf.calc.view.StatusBar;
import com.tf.calc.view.chart.MyChartHolder;
import com.tf.calc.view.ui.AutoFilterUpdater;
import com.tf.calc.view.ui.BookMenuUpdater;
import com.tf.calc.view.ui.ContentPanel;
import com.tf.calc.view.ui.EditorToolBar;
import com.tf.calc.view.ui.SelectionMenuUpdater;
import com.tf.calc.view.ui.SelectionToolUpdater;
import com.tf.calc.view.ui.ToolBarUpdater;
import com.tf.calc.view.ui.WindowMenuUpdater;
import com.tf.calc.view.undo.BookUndoManager;
import com.tf.calc.view.util.Dialogs;
import com.tf.common.abs.ProgressCallback;
import com.tf.common.control.ToggleMenuItem;
import com.tf.common.manager.MenuBarManager;
import com.tf.common.util.SystemUtil;
import com.tf.cvcalc.base.CalcEvent;
import com.tf.cvcalc.base.CalcListener;
import com.tf.cvcalc.base.util.UndoSupported;
import com.tf.cvcalc.ctrl.EditBlockController;
import com.tf.cvcalc.ctrl.StatusController;
import com.tf.cvcalc.ctrl.ProtectionController;
import com.tf.cvcalc.ctrl.UpdatableComponent;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.CopyRange;
import com.tf.cvcalc.doc.OpenParams;
import com.tf.cvcalc.view.action.CommonAction;
import com.tf.cvcalc.view.AbstractBookView;
import com.tf.cvcalc.view.BorderStackLayout;
import com.tf.cvcalc.view.CalcUndoManager;
import com.tf.cvcalc.view.DialogUtil;
import com.tf.cvcalc.view.EventSource;
import com.tf.cvcalc.view.FrameRegistry;
import com.tf.cvcalc.view.ViewContext;
import com.tf.cvcalc.view.ViewUpdater;
import com.tf.cvcalc.view.bean.CalcBean;
import com.tf.cvcalc.view.ui.CalcFocusTraversalPolicy;
import com.tf.cvcalc.view.ui.SheetMenuUpdater;
import com.tf.cvcalc.view.ui.StatusUpdater;
import com.tf.cvcalc.view.ui.ZoomComboBox;
import com.tf.cvcalc.viewer.ViewerHelper;
import com.tf.drawing.DrawingActions;
import com.tf.drawing.DrawingPanel;
import com.tf.drawing.handler.DrawingHandler;
import com.tf.drawing.ui.DrawingUi;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.im.InputContext;
import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.RootPaneContainer;
import javax.swing.text.JTextComponent;

public class CalcEditorHelper extends ViewerHelper {
	/**
	 * Receives edits from undoSupported; changed only through setUndoManager, which fires
	 * "undoManagerReplaced".
	 */
	private CalcUndoManager activeUndoManager;

	/**
	 * Built when the instance is initialized and reused whenever the book view is the undo source;
	 * releaseResources sets it to null.
	 */
	private CalcUndoManager defaultUndoManager = createDefaultUndoManager();

	private UndoSupported undoSupported;

	/**
	 * The toolbar named "Drawing", captured in setupToolbars; stays null when the main bean has no
	 * such toolbar.
	 */
	private DrawingUi drawingController;

	/**
	 * Created in initView for the host view; CalcApplet returns it as its action bean.
	 */
	private ActionBean previewLayer;

	public CalcEditorHelper(CalcBean mb, byte executionMode) {
		super(mb, executionMode);
	}

	public void initView(EventSource source, OpenParams param) {
		MainBean mb = (MainBean) getMainBean();
		BookView bookView = (BookView) mb.getBookView();

		// The default manager is made active before any component is registered.
		setUndoManager(getDefaultUndoManager());
		((ViewContext) Application.getInstance()).setEventSource(source);
		// The source has to be a Container, and further down a RootPaneContainer and a CalcView,
		// or these casts fail.
		Container container = (Container) source;
		container.setFocusTraversalPolicy(CalcFocusTraversalPolicy.getInstance());

		getViewModel().register(mb);
		getViewModel().register(FrameRegistry.getInstance());
		getViewModel().register(ProtectionController.INSTANCE);
		getViewModel().register(ViewUpdater.getInstance());
		getViewModel().register(CommonAction.INSTANCE);
		getViewModel().register(CalcAction.INSTANCE);
		getViewModel().register(StatusUpdater.getInstance());
		DialogUtil.refreshTitle(source);

		previewLayer = new ActionBean((CalcView) source);

		RootPaneContainer rpc = (RootPaneContainer) source;
		// The content pane takes the formula and status bars up front; toolbars and the book view
		// are added once the stack layout is set.
		Container contentPane = new ContentPanel(mb.getFormulaBar(), mb.getStatusBar());
		rpc.setContentPane(contentPane);

		contentPane.setLayout(new BorderStackLayout());
		contentPane.setBackground(Color.GRAY);

		// Toolbars go in before the book view, which fills the center slot.
		setupToolbars(source, contentPane);
		contentPane.add(bookView, "CENTER");
		
		Dialogs.install(container);
		
		// Input method selection is skipped when the container has no input context.
		InputContext ic = container.getInputContext();
		if (ic != null) {
		    ic.selectInputMethod(Locale.getDefault());
		}

		// With no parameters, the main bean's existing model is reused, or one is created and
		// stored, and an empty path marks the book as new.
		if (param == null) {
			BookModel bookModel = (BookModel) mb.getBookModel();
			// If the book model is not set then create one and
			// set it to the MainBean.
			if (bookModel == null) {
				bookModel = (BookModel) mb.createBookModel();
				mb.setBookModel(bookModel);
			}

			param = new OpenParams(bookModel);
			param.setString("String Path", "");
		}

		// Set the OpenParams to the book view.
		bookView.setOpenParams(param);
	}

	private final void setupToolbars(EventSource source, Container contentPane) {
		EditorToolBar toolBar = new EditorToolBar(source);
		contentPane.add("V_AFTER", toolBar);
		addListener(toolBar);
		MainBean mb = (MainBean) getMainBean();
		JMenuBar menuBar = mb.getMenuBar();

		int executionMode = Application.getInstance().getExecutionMode();

		// The shared menu bar is used only in execution mode 0 and when the system enables it.
		if (SystemUtil.isSharedMenuBarEnabled() && executionMode == 0) {
			MenuBarManager.getInstance().setMenuBar(mb.getMenuBar());
		}

		if (menuBar instanceof UpdatableComponent) {
			getViewModel().register((UpdatableComponent) menuBar);
		}

		Iterator iter = mb.getToolBarNames().iterator();
		while (iter.hasNext()) {
			String key = iter.next().toString();
			JToolBar tb = mb.getToolBar(key);
			// The toolbar keyed "Drawing" goes after the book view and also becomes the drawing
			// controller; every other toolbar goes before it.
			String position = (key == "Drawing") ? "V_AFTER" : "V_BEFORE";

			if (key == "Drawing") {
				drawingController = (DrawingUi) tb;
			}

			contentPane.add(position, tb);
			if (tb instanceof UpdatableComponent) {
				getViewModel().register((UpdatableComponent) tb);
			}
		}

		// These lookups find components by name inside the content pane, so they have to come
		// after the toolbars are added.
		addListener((CalcListener) DialogUtil.findComponent(contentPane, "Formatting"));
		addListener((CalcListener) DialogUtil.findComponent(contentPane, "Drawing"));

		getCalcView().setJMenuBar(menuBar);

		StatusBar statusBar = mb.getStatusBar();
		statusBar.attachTo(contentPane);
		getViewModel().register(statusBar);
		addListener(statusBar.getModeIndicator());
		
		addListener(mb.getFormulaBar());

		addListener((ZoomComboBox) DialogUtil.findComponent(contentPane,
				"ZoomComboBox"));
	}

	/**
	 * Set a undo manager to use.
	 * 
	 * @param undoManager
	 *            the undo manager.
	 */
	public void setUndoManager(CalcUndoManager undoManager) {
		// Passing the manager that is already active does nothing and fires no event; otherwise
		// listeners get the old and new manager.
		if (getActiveUndoManager() == undoManager) {
			return;
		}
		CalcUndoManager oldValue = activeUndoManager;
		activeUndoManager = undoManager;

		firePropertyChange(new CalcEvent(this, "undoManagerReplaced",
				oldValue, undoManager));
	}

	/**
	 * Returns current active text component.
	 * 
	 * @return The active text component
	 * @see javax.swing.text.JTextComponent
	 * @see #getBookView()
	 */
	public JTextComponent getActiveTextComponent() {
		AbstractBookView bookview = getBookView();
		if (bookview == null) {
			return null;
		}
		Component comp = null;
		// While a cell is being edited the cell editor's text component is returned; otherwise the
		// permanent focus owner is checked.
		if (bookview.isEditing()) {
			comp = ((SheetView) bookview.getActiveSheetView())
					.getCellEditor().getTextComponent();
		} else {
			comp = KeyboardFocusManager.getCurrentKeyboardFocusManager()
					.getPermanentFocusOwner();
			// The focused text component is ignored when it edits the main bean's document.
			if (!(comp instanceof JTextComponent)
					|| (((MainBean) getMainBean()).getFormulaDocument() == ((JTextComponent) comp)
							.getDocument())) {
				comp = null;
			}
		}
		return (JTextComponent) comp;
	}

	/**
	 * Set a component that support undo.
	 * 
	 * @param comp -
	 *            the UndoSupport to be set.
	 */
	public void setUndoSupported(UndoSupported comp) {
		UndoSupported oldValue = getActiveUndoSupported();

		if (oldValue == comp) {
			return;
		}

		// The old component is detached from the current manager before the manager is swapped, so
		// it stops feeding edits to it.
		if (oldValue != null) {
			oldValue.removeUndoableEditListener(getActiveUndoManager());
		}

		undoSupported = comp;
		// Example: passing the book view restores the default manager and its history; passing any
		// other component gives it a new, empty BookUndoManager each time.
		if (getBookView() == comp) {
			setUndoManager(getDefaultUndoManager());
		} else {
			setUndoManager(new BookUndoManager());
		}

		// comp must not be null here, since the listener is added without a check.
		undoSupported.addUndoableEditListener(getActiveUndoManager());
	}

	protected void onPropertyChange(PropertyChangeEvent e) {
		// In preview mode every property change is ignored, including the superclass handling.
		if (isPreviewMode()) {
			return;
		}
		
		BookView bookView = (BookView) getBookView();
		
		String property = e.getPropertyName();

		if ( property == "editBlocked" ) {
			boolean isBlocked = (Boolean)e.getNewValue();

				// Blocking takes effect only while a cell is being edited; unblocking always
				// re-enables the book view, the drawing UI and the drawing actions.
				if ( isBlocked ) {
					if(bookView.isEditing()) {
						bookView.setEditEnabled(false);
						EditBlockController.INSTANCE.setBlocked(true);
						EditBlockController.INSTANCE.update();
						getDrawingUi().setEditable(false);
						DrawingActions.setEnabled(getActionMap(), false);
					}
				}
				else {
					bookView.setEditEnabled(true);
					EditBlockController.INSTANCE.setBlocked(false);
					EditBlockController.INSTANCE.update();
					getDrawingUi().setEditable(true);
					DrawingActions.setEnabled(getActionMap(), true);
				}
		}

		// The superclass sees the event after the block state is applied and before the menu and
		// paste updates below.
		super.onPropertyChange(e);
		
		// Menus, status and toolbars refresh only when a window or book becomes active, not when
		// it is cleared; selection state is synced either way.
		if ( property == "activeWindow" || property == "activeBook" ) {
			if (e.getNewValue() != null) {
				BookMenuUpdater.INSTANCE.update();
				WindowMenuUpdater.INSTANCE.update();
				StatusController.INSTANCE.update();
				ToolBarUpdater.INSTANCE.update();
				syncCommentItem((Container)getCalcView());
			}
			updateSelectionState();
		}
		else {
			// Every other property reads the book's copy range, so a book has to be loaded at this
			// point.
			CopyRange copyRange = getBook().getBookDocument().getCopyRange();
			
			if (property == "sheetAutofilter") {
				AutoFilterUpdater.INSTANCE.update();
				PasteStateUpdater.INSTANCE.updateForBook(getBook());
			}
			
			if ( property == "clipboardContents" ) {
				// An active copy range drives paste state from the book; otherwise it follows the
				// current selection and document settings.
				if(copyRange !=  null && copyRange.isActive()) {
					PasteStateUpdater.INSTANCE.updateForBook(getBook());
				}
				else {
					PasteStateUpdater.INSTANCE.updateForSelection(getBook(), getBook().getBookDocument().getSettings());
				}
			}
			
			if(DialogUtil.isSelectionProperty(property)) {
				PasteStateUpdater.INSTANCE.updateForSelection(getBook(), getBook().getBookDocument().getSettings());
			}
 
			if( property == "selectionDragStarted" ) {
				// Selection menus and tools refresh only when the new value is Boolean.FALSE, at
				// the end of a drag.
				if ( e.getNewValue() == Boolean.FALSE) { //When drag finishes
					SelectionMenuUpdater.INSTANCE.update();
					SelectionToolUpdater.INSTANCE.update();
				}
			}
		}
		// Runs in addition to the branches above, since "activeSheet" also goes through the else
		// part.
		if (property == "activeSheet") {
			SheetMenuUpdater.INSTANCE.update();
			updateSelectionState();
		}

		// A pending close goes to the view's save prompt; a successful save resets the
		// modification state, clears undo history and refreshes the title.
		if (property == "beforeBookClose") {
			getCalcView().processBeforeClose(e);
		} else if (property == "saveSucceed") {
			bookView.getDocumentIO().getModificationState().reset();		
			getActiveUndoManager().discardAllEdits();
			DialogUtil.refreshTitle(getCalcView());
		}
	}

	private void updateSelectionState() {

		MainBean mainBean = (MainBean) getMainBean();

		DrawingBean drawingMainBean = mainBean.getDrawingMainBean();
		// Drawing selection is synced with the sheet's selected shapes only while the drawing bean
		// exists and is active.
		if ( (drawingMainBean != null) && drawingMainBean.isActive() ) { 
			DrawingSelectionAction.sync((DrawingHandler) mainBean.getDrawingMainBean().getHandler(), mainBean
					.getSheetContext().getSelectionModel().getSelectedShapes());
		}

	}

	private static void syncCommentItem(Container container) {
		final ToggleMenuItem commentItem = (ToggleMenuItem)DialogUtil.findComponent(container, "CommentItem");
		if (commentItem != null) {
		    // Mode 2 forces the item on, showing all comments if it was off; any other mode forces
		    // it off, hiding them if it was on. Nothing happens when no item named "CommentItem"
		    // exists.
		    if (FilterSettings.getCommentMode() == 2) {
		        if (!commentItem.getState()) {
		            CommentAction.INSTANCE.showAll();
		        }
		        commentItem.setState(true);
		    } else {
		        if (commentItem.getState()) {
		            CommentAction.INSTANCE.hideAll();
		        }
		        commentItem.setState(false);
		    }
		}
	}
	
	public Application getApplicationModel() {
		return ExtendedStateHandler.getApplication();
	}

	public void disposeDrawing() {
		super.disposeDrawing();
		// After the superclass disposal the drawing toolbar is set read-only.
		drawingController.setEditable(false);
	}

	public DrawingUi getDrawingUi() {
		return drawingController;
	}

	/**
	 * getInputMode 의 구현체이다. 입력모드와 현재 포커스 상태를 참조하여 현재 입력되고 있는 상태를 반환한다.
	 */
	public int getInputMode() {
		AbstractBookView bw = getBookView();
		// Worked cases: hidden view or no active text component gives 0; focused book view with no
		// editing object and an inactive cell editor gives 1; focused view with either one gives
		// 3; focus elsewhere gives 2.
		if (bw != null && bw.isVisible()) {
			JTextComponent textComponent = getActiveTextComponent();
			if(textComponent == null){
				return 0;
			}
			
			BookView bwm = (BookView) bw;
			if (bwm.hasFocus()) {
				CellEditorView cellEditor = bwm.getCellEditorView();

				Object editingObject = bwm.getEditingObject();
				if (editingObject == null && !cellEditor.isActive()) {
					return 1;
				} else {
					return 3;
				}
			} else {
				return 2;
			}
		}
		return 0;
	}

	public String getApplicationID() {
		return "CALC_EDITOR";
	}

	public CalcUndoManager createDefaultUndoManager() {
		return new BookUndoManager();
	}

	public CalcUndoManager getActiveUndoManager() {
		return activeUndoManager;
	}

	public UndoSupported getActiveUndoSupported() {
		return undoSupported;
	}

	public CalcUndoManager getDefaultUndoManager() {
		return defaultUndoManager;
	}

	public void releaseResources() {
        // Releases book-specific paste state and the gallery and chart caches before the
        // superclass releases its own.
        PasteStateUpdater.INSTANCE.release(getBook());
        BookGalleryAction.INSTANCE.cleanTemporaryUnusedPictures();
        MyChartHolder.getInstance().clear();
		super.releaseResources();
		// Afterwards this helper returns null for its undo managers and undo source.
		undoSupported = null;
		defaultUndoManager = null;
		activeUndoManager = null;

		Application application = getApplicationModel();
		// When no book remains open, book numbering starts again at 1.
		if (application.getOpenedCount() <= 0) {
			application.setProperty("NextBookNumber", new Integer(1));
		}
	}

	public void setPreviewMode(boolean previewMode,
			ProgressCallback progressCallback) {
		super.setPreviewMode(previewMode, progressCallback);

		// Leaving preview shows the drawing panel only if its print preview flag is true, then
		// clears the flag so the panel is not shown again on the next exit.
		if (!previewMode) {
			CalcBean mainBean = getMainBean();
			
			if (mainBean instanceof MainBean) {
				DrawingPanel drawingPanel = ((MainBean)mainBean).getDrawingPanel();
				if (drawingPanel != null) {
					Boolean preMode = (Boolean)drawingPanel.getClientProperty("print preview mode");
					if (preMode != null && preMode.booleanValue()) {
						drawingPanel.setVisible(true);
						drawingPanel.putClientProperty("print preview mode", Boolean.FALSE);
					}
				}
			}
		}
	}

	public ActionBean getPreviewLayer() {
		return previewLayer;
	}
}

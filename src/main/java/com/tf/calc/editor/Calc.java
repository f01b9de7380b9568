/*
 * Main editor frame for a spreadsheet book, with most view and model queries passed to a
 * CalcEditorHelper that the constructor creates first. The constructor sets the icon, builds the
 * helper, restores the window bounds, initializes the views, and installs window and global focus
 * listeners. showBook binds a set of OpenParams to the book view and refreshes tab colors, undo
 * target, protection state and title. open sends a path to a new empty document, to OpenActions,
 * or to the book-opening actions, then wraps the result in a CalcApiHandle. Closing goes through
 * windowClosing, processBeforeClose or quit, which ask about saving modified books, and dispose
 * tears down autosave, helper resources and the focus listener.
 */
package com.tf.calc.editor;

import com.tf.calc.api.CalcApiHandle;
import com.tf.calc.ctrl.filter.FilterSettings;
import com.tf.calc.doc.CalcDocument;
import com.tf.calc.doc.MessageResources;
import com.tf.calc.doc.BookModel;
import com.tf.calc.view.action.SaveAction;
import com.tf.calc.view.action.SaveAsAction;
import com.tf.calc.view.action.OpenActions;
import com.tf.calc.view.action.DefaultPaths;
import com.tf.calc.view.action.CloseActions;
import com.tf.calc.view.action.OpenBookAction;
import com.tf.calc.view.ExtendedStateHandler;
import com.tf.calc.view.BookView;
import com.tf.calc.view.SheetView;
import com.tf.calc.view.WindowHelper;
import com.tf.calc.view.CalcBeanFactory;
import com.tf.calc.view.CalcView;
import com.tf.calc.view.MainBean;
import com.tf.calc.view.ui.IconResources;
import com.tf.calc.view.undo.UndoSupport;
import com.tf.calc.view.util.Dialogs;
import com.tf.calc.view.ActionBean;
import com.tf.common.abs.ProgressCallback;
import com.tf.common.api.Document;
import com.tf.common.control.BaseFrame;
import com.tf.common.font.FontUtil;
import com.tf.cvcalc.base.util.UndoSupported;
import com.tf.cvcalc.base.util.Strings;
import com.tf.cvcalc.ctrl.StatusController;
import com.tf.cvcalc.ctrl.ProtectionController;
import com.tf.cvcalc.doc.BookAware;
import com.tf.cvcalc.doc.Color2;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetColorList;
import com.tf.cvcalc.doc.DocSettings;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.OpenParams;
import com.tf.cvcalc.doc.util.PathUtil;
import com.tf.cvcalc.view.AbstractBookView;
import com.tf.cvcalc.view.DialogUtil;
import com.tf.cvcalc.view.EventSource;
import com.tf.cvcalc.view.ViewState;
import com.tf.cvcalc.view.FrameRegistry;
import com.tf.cvcalc.view.InputModeBean;
import com.tf.drawing.ui.DrawingUi;

import com.tf.common.util.RuntimeOptions;
import com.tf.cvcalc.view.action.CloseCheck;
import com.tf.cvcalc.view.ui.OverlayedTouchPopupSwitcher;
import com.tf.cvcalc.view.ui.OperationModeSwitch;
import com.tf.io.XFUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.swing.ActionMap;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.text.JTextComponent;

public class Calc extends BaseFrame
implements CalcView, com.tf.cvcalc.base.format.FormatContext, com.tf.xcom.pattern.Listenable, BookAware, com.tf.common.api.DocumentHost{

	/**
	 * Created in the constructor before anything else runs. Almost every public method here
	 * delegates to it, including getApplication, which restoreWindowBounds calls, so it must be
	 * assigned before bounds are restored or views initialized.
	 */
	private CalcEditorHelper helper;
	
	/**
	 * Last permanent focus owner inside this frame. focusListener writes it and windowActivated
	 * reads it.
	 */
	private Component focusedComponent;
	
	public Object getSelection() {
		return helper.getSelection();
	}

	public Calc() {
		// Passes null OpenParams through to helper.initView.
		this(null);
	}
	
	/**
	 * Resets the frame to a new, empty document at the default new-document path. Marking the
	 * params Ignorable lets canOpen report this frame as free to be reused. The resident-close
	 * path below uses it before hiding the last window.
	 */
	public void clear() {
		BookModel bookModel = (BookModel) getMainBean().getBookModel();
		OpenParams op = new OpenParams(bookModel);
		op.setString("String Path", DefaultPaths.getNewDocumentPath());
		op.setBoolean("boolean Ignorable", true);
		showBook(op);
	}

	/**
	 * Order matters here: createHelper must run before restoreWindowBounds, because that method
	 * reads the opened count through the helper.
	 */
	public Calc(OpenParams op) {
		CalcBeanFactory factory = new CalcBeanFactory(this);
		//set app iconImage.
		setIconImage(IconResources.getAppIcon());

		// create helper.
		helper = (CalcEditorHelper) createHelper(factory);

		// get frame size saved at last running.
		restoreWindowBounds();
		
		// init views
		helper.initView(this, op);
		
		//no default close operation.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		//register a window adapter.
		addWindowListener(new WindowAdapter() {
			
			// In preview mode, a close request only leaves preview. While a dialog is active, the
			// request is ignored. Otherwise, once CloseCheck confirms, the file lock is released
			// unless the book is read-only. An IOException from unlocking is only printed, and the
			// close still goes ahead.
			public void windowClosing(WindowEvent e) {
				if (isPreviewMode()) {
					setPreviewMode(false, null);
				} else {
					if (((BookView)getBookView()).getActiveDialog()!=null) {
						return;
					}
					
					if (CloseCheck.confirm(Calc.this)){
						OpenParams op = getBookView().getOpenParams();
						String path = op.getString("String Path", null);
						try {
							if(!op.getBoolean("boolean ReadOnly", false)){
								XFUtil.unlockFile(Calc.this, path);
							}
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						
						/***** dispose or not ********/
						if((Application.getInstance().getOpenedCount() == 1) && RuntimeOptions.isResident()){
							clear();
							setVisible(false);
							propertyChange(new com.tf.cvcalc.base.CalcEvent(Calc.this, "activeBook", null, getBook()));
						} else {
							dispose();
						}
					}
					// Reached whether or not the close was confirmed, once preview mode and an
					// active dialog have been ruled out.
					ViewState.current = null;
				}
			}
			
			public void windowOpened(WindowEvent e) {
				// Applies the shared operation-mode switch once the frame is first shown.
				OperationModeSwitch.modeSwitch.apply();
				
			}
			
			public void windowIconified(WindowEvent e) {
				// Minimizing or restoring the frame refreshes the overlayed touch popups so that
				// they follow the window state.
				OverlayedTouchPopupSwitcher.popupSwitcher.refresh();
			}
			
			public void windowDeiconified(WindowEvent e) {
				OverlayedTouchPopupSwitcher.popupSwitcher.refresh();
			}
		});
		
		// restores the focus owner when the window is activated again.
		addWindowListener(new WindowAdapter() {
			// Returns focus to the component that last held it in this frame. If nothing was
			// recorded, the default focus handling applies.
			public void windowActivated(WindowEvent e) {
				if (focusedComponent != null) {
					focusedComponent.requestFocusInWindow();
				}
			}
		});
		
		// Keeps the saved window bounds in step with moves and resizes of this frame.
		addComponentListener(new WindowBoundsSaver(this));
		
		// The listener is registered on the global KeyboardFocusManager, so it outlives the frame
		// unless dispose calls unregisterFocusListener.
		registerFocusListener();
	}
	
	private PropertyChangeListener focusListener = new PropertyChangeListener() {

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Records the last permanent focus owner in this window. It becomes null when focus is
			// cleared, and then activation restores nothing.
			Component c = (Component) evt.getNewValue();
			// Focus owners in other windows are skipped, so switching to another frame does not
			// overwrite the component recorded for this one.
			if (c == null || javax.swing.SwingUtilities.isDescendingFrom(c, Calc.this)) {
				focusedComponent = c;
			}
		}
	};
	
	private void registerFocusListener() {
		KeyboardFocusManager kfm =  KeyboardFocusManager.getCurrentKeyboardFocusManager();
		// Only the permanent focus owner is tracked, so temporary focus transfers do not replace
		// the recorded component.
		kfm.addPropertyChangeListener("permanentFocusOwner", focusListener);
	}
	
	private void unregisterFocusListener() {
		KeyboardFocusManager kfm =  KeyboardFocusManager.getCurrentKeyboardFocusManager();
		kfm.removePropertyChangeListener("permanentFocusOwner", focusListener);
	}

	/**
	 * Full-screen settings make the frame maximized and undecorated. For the first book, x == -1
	 * means no saved position, and the default bounds are used. Otherwise the saved position is
	 * clamped to the screen: with a screen 1920 wide, x = 1500 and width = 600 gives x = 1320.
	 * Later frames copy the bounds of the first registered frame, or clamp the saved bounds when
	 * there is none.
	 */
	private void restoreWindowBounds() {
		Dimension screen = getToolkit().getScreenSize();
		if (FilterSettings.isFullScreen()) {
			setExtendedState(maximizedState);
			setUndecorated(true);
		}
		int cnt = getApplication().getOpenedCount();
		
		int x = FilterSettings.getX();
		int y = FilterSettings.getY();
		int width = FilterSettings.getWidth();
		int height = FilterSettings.getHeight();
		
		if (cnt <= 1) {
			if (x == -1) {
				setBounds(FilterSettings.getBounds());
			} else {
				// Fix X,Y to Zero if x,y is negative number
				x = x<0 ? 0:x;
				y = y<0 ? 0:y;
				
				// Fix bounds not to out of screen
				if(x + width > screen.width) {
					x = screen.width - width;
				}
				if(y + height > screen.height) {
					y = screen.height - height;
				}
				setBounds(x, y, width, height);
			}
		} else {
			JFrame firstEditor = (JFrame) FrameRegistry.getFirstFrame();
			if (firstEditor == null) {
				// Fix X,Y to Zero if x,y is negative number
				x = x<0 ? 0:x;
				y = y<0 ? 0:y;
				
				// Fix bounds not to out of screen
				if(x + width > screen.width) {
					x = screen.width - width;
				}
				if(y + height > screen.height) {
					y = screen.height - height;
				}
				setBounds(x, y, width, height);
			} else {
				setBounds(firstEditor.getBounds());
			}
		}
		// Registration happens only when at least one book is counted as opened.
		if(cnt >= 1) {
			com.tf.common.util.WindowUtil.register(this);			
		}
	}

////////////////////////////////////////// BookAware impl. /////////////////////////////////////////////////////

	public void addListener(com.tf.cvcalc.base.CalcListener l) {
		helper.addListener(l);
	}
	
	/**
	 * The document settings are cloned, so the edit keeps the settings as they were when the edit
	 * was created.
	 */
	public UndoSupport createUndoableEdit(String name) {
		BookView bookView = (BookView) getBookView();
		return new UndoSupport(name, bookView.getUndoContext(), getCalcDocument(), (DocSettings)getCalcDocument().getSettings().clone());
	}

	public void destroyBookView() {
		// Releases the drawing layer and clears the windowModifed flag on the root pane.
		helper.disposeDrawing();

		JRootPane rootPane = getRootPane();
		rootPane.putClientProperty("windowModifed", Boolean.FALSE);
	}
	
	public ActionMap getActionMap() {
		return helper.getActionMap();
	}
	
	/** Returns the document of the current book, or null when there is no book. */
	public final CalcDocument getCalcDocument() {
		Book book = getBook();
		if(book == null) {
			return null;
		}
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

	public AbstractBookView getBookView() {
		return helper.getBookView();
	}

	public com.tf.cvcalc.view.bean.CalcBean getMainBean() {
		return helper.getMainBean();
	}

	public boolean isPreviewMode() {
		return helper.isPreviewMode();
	}

	public void propertyChange(PropertyChangeEvent event) {
		helper.onPropertyChange(event);
	}

	public void removeListener(com.tf.cvcalc.base.CalcListener l) {
		helper.removeListener(l);
	}

	public void setPreviewMode(boolean isPreview, ProgressCallback callback) {
		helper.setPreviewMode(isPreview, callback);
	}
	
	/**
	 * The event must be a ViewState whose source is an EventSource, because both casts are
	 * unchecked. Calling vs.cancel() is the only way this method vetoes the close.
	 */
	public void processBeforeClose(PropertyChangeEvent vse) {
		ViewState vs = (ViewState) vse;
		EventSource source = (EventSource) vse.getSource();
		
		OpenParams op = getBookView().getOpenParams();
		// The path is made absolute before the recovered-document check and before it is shown in
		// the save prompt.
		String path = PathUtil.getFullPath(op.getString("String Path", null));
		
		// For a recovered document, any answer but OK returns without vetoing, so the close goes
		// ahead unsaved.
		if (DialogUtil.isRecoveredPath(path)) {
			int option = Dialogs.confirm("ID_MSG_DO_YOU_WANT_TO_SAVE_RECOVERED_DOCUMENT", 
					JOptionPane.ERROR_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
			if (option != JOptionPane.OK_OPTION) {
				return;
			}
			SaveAsAction.saveAsAction.actionPerformed(null);
		} else if (((MainBean) getMainBean()).isModified()) {
			int option = DialogUtil.showConfirm(Strings.format(MessageResources.getString(
	                "ID_MSG_DO_YOU_WANT_TO_SAVE"), path), JOptionPane.YES_NO_CANCEL_OPTION);

	        // Yes activates the source frame and saves, No closes without saving, and any other
	        // answer vetoes the close.
	        switch (option) {
				case JOptionPane.YES_OPTION :
					FrameRegistry.getInstance().activate(source);
					SaveAction.saveAction.actionPerformed(null);
					break;
	
				case JOptionPane.NO_OPTION :
					break;
	
				default :
					vs.cancel();
					break;
	        }
	    }
	}

	/**
	 * A non-blank path is remembered as the last path, while blank paths (new documents) leave it
	 * unchanged. The params are bound to the book view before the sheet is selected, so the view
	 * works on the new book. The book view then becomes the active undo target.
	 */
	public void showBook(OpenParams op) {
		String path = op.getString("String Path", null);
		if (!Dialogs.isBlank(path)) {
			FilterSettings.setLastPath(path);
		}

		Book book = op.getBook();
		BookView bookView = (BookView) getBookView();
        bookView.setOpenParams(op);

		if(!bookView.isVisible()) {
			bookView.setVisible(true);
		}
		
		refreshSheetColors();
		bookView.selectSheet(book.getActiveSheetIndex());
        bookView.getParent().validate();
        
		//refreshes the undo support.
        setActiveUndoSupported(bookView);
        
        bookView.requestFocus();
        
        if (Dialogs.isBlank(path)) {
			// Only a new, pathless document gets the default font and format settings applied.
			bookView.applyDefaultStyle(FontUtil.getDefaultFont(), com.tf.cvcalc.base.format.FormatSettings.getDefault());
        }

        propertyChange(new com.tf.cvcalc.base.CalcEvent(this, "sizeChanged", null, null));
        
        DrawingUi drawingUi = helper.getDrawingUi();
    	// With permission and exactly one opened book, drawing becomes editable. Without
    	// permission, a protectionPermission event is fired and drawing is made read-only. With
    	// permission and several books open, editability is left as it was.
    	if (getApplication().getOpenedCount() == 1 && ProtectionController.INSTANCE.hasPermission()) {
	    	drawingUi.setEditable(true);
	    	StatusController.INSTANCE.update();
	    }else if(!ProtectionController.INSTANCE.hasPermission())	{
	    	propertyChange(new com.tf.cvcalc.base.CalcEvent(this, "protectionPermission", null, null));
	    	drawingUi.setEditable(false);
	    	StatusController.INSTANCE.update();
	    }
    	
    	bookView.refresh();
		
		DialogUtil.refreshTitle(this);
	}

	/**
     * when opens the file, 
     * refresh sheet colors of each TabPanel.
     */
    private void refreshSheetColors()	{
    	// One single-entry color list is reused. For each sheet whose tab color type is above
    	// zero, the entry's sheet index, color and text color are overwritten and then applied to
    	// the sheet pane. Sheets with type zero are never passed to applyTabColors. The active
    	// sheet index read before the loop is written back after it.
    	Book book = getBook();
    	int nOldIdx = book.getActiveSheetIndex();
    	int sheetCount = book.getSheetCount();
    	SheetColorList colorList = new SheetColorList();
    	colorList.add(new Color2(0, 0, 0, 255));

    	for(int i = 0; i < sheetCount; i++) {
    	  Sheet sheet = book.getSheet(i);
    	  if(sheet.getTabColorType() > 0) {
    		  colorList.setSheetIndex(i);
    		  colorList.get(0).setColor(sheet.getTabColor());
    		  colorList.get(0).setTextColor(sheet.getTabTextColor());
    		  ((SheetView)getBookView().getSheetPane()).applyTabColors(colorList);
    	  }
    	}
    	book.setActiveSheetIndex(nOldIdx);
    }

	public Window getWindow() {
		return this;
	}
	
	public int getInputMode() {
		return helper.getInputMode();
	}
	
	public void dispose() {
		
		// The maximized state is read and stored before super.dispose, while the frame still
		// reports its live extended state.
		boolean maximized = getExtendedState() == MAXIMIZED_BOTH;
		ExtendedStateHandler.stateHandler.setMaximized(maximized);
		
		super.dispose();
		
		// After the window itself is disposed, the book view's window helper is closed and its
		// autosaver stopped, the helper releases its resources, and the global focus listener is
		// removed.
		WindowHelper windowHelper = ((BookView)getBookView()).getWindowHelper();
		windowHelper.close();
		windowHelper.getAutoSaver().stop();
		
		helper.releaseResources();
		
		unregisterFocusListener();
	}

	/**
	 * make the super.dispose public.
	 */
	public void disposeWindow() {
		// Runs only the AWT dispose and skips this class's cleanup: no maximized state is saved,
		// autosave is not stopped, helper resources are not released, and the focus listener is
		// not unregistered.
		super.dispose();
	}

	public InputModeBean getInputModeBean() {
		return helper.getViewModel();
	}

	public com.tf.cvcalc.view.CalcUndoManager createDefaultUndoManager() {
		return helper.createDefaultUndoManager();
	}

	public void setActiveUndoManager(com.tf.cvcalc.view.CalcUndoManager undomanager) {
		helper.setUndoManager(undomanager);
	}

	public com.tf.cvcalc.view.CalcUndoManager getActiveUndoManager() {
		return helper.getActiveUndoManager();
	}

	public com.tf.cvcalc.view.CalcUndoManager getDefaultUndoManager() {
		return helper.getDefaultUndoManager();
	}

	public JTextComponent getActiveTextComponent() {
		return helper.getActiveTextComponent();
	}

	public void setActiveUndoSupported(UndoSupported undosupported) {
		helper.setUndoSupported(undosupported);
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

	public void coerceAutoSave() {
		// Does nothing when there is no book view yet.
		BookView bookView = (BookView) getBookView();
        if(bookView != null) {
        	bookView.getWindowHelper().autoSave(false, true);
        }
	}

	public com.tf.cvcalc.view.CalcHelper createHelper(com.tf.cvcalc.view.bean.CalcBean factory) {
		// Called from the constructor before the helper field is assigned, so an override must not
		// rely on that field.
		return new CalcEditorHelper(factory, (byte) 0);
	}

	public byte getExecutionMode() {
		return helper.getExecutionMode();
	}

	public Locale getDocumentLocale() {
		return helper.getDocumentLocale();
	}

	public void setDocumentLocale(Locale doclocale) {
		helper.setDocumentLocale(doclocale);
	}
	
	public void applyExtendedState() {
		// Maximizes the frame only when the saved settings say it was maximized. Otherwise the
		// current state is left alone.
		if (FilterSettings.isMaximized()) {
			this.setFrameState(maximizedState);
		}
	}

	public ActionBean getActionBean() {
		return helper.getPreviewLayer();
	}
	
	public Document getDocument() {
		return helper.getDocument();
	}

	public Document open(String path) {
		// A null path turns the current frame into a new empty document. When at most one book is
		// open, WindowHelper is reset first, and the params are marked Ignorable after showing, so
		// canOpen will let a later open reuse this frame.
		if (path==null) {
			int internalOpenedCnt = Application.getInstance().getOpenedCount();
			if(internalOpenedCnt <= 1) {
				WindowHelper.reset(this);
			} 
			OpenParams openParams = getBookView().getOpenParams();
			openParams.setString("String Path", DefaultPaths.getNewDocumentPath());
			showBook(openParams);
			if(internalOpenedCnt <=1) {
				openParams.setBoolean("boolean Ignorable", true);
			}
		} else if (OpenActions.accepts(path)) {
			OpenActions.open(this, path);
		} else {
			String fullPath = PathUtil.getFullPath(path);
	        // If the full path is already open elsewhere, this frame's book is closed and the
	        // existing one is activated instead of opening a second copy.
	        if (Application.getInstance().isOpen(fullPath)) {
	        	CloseActions.closeBook(this);
	        	OpenBookAction.activateOpened(fullPath, (com.tf.cvcalc.view.ApplicationView) getApplication());
	        } else {
	        	OpenBookAction.openAction.openBook(this, path);
	        }
		}
		// Every branch ends here. The returned handle wraps whatever open params the book view
		// holds after the branch ran, and it is stored in the helper as the current document.
		CalcApiHandle handle = new CalcApiHandle(this, getBookView().getOpenParams());
		helper.setDocument(handle);
		return handle;
	}

	public Document open(File file) {
		return open(file.getAbsolutePath());
	}

	public boolean quit(int option) {
		OpenParams op = getBookView().getOpenParams();
		// The ASync flag is forced to false for the whole quit and restored in the finally block,
		// even if the dialog or the save throws.
		boolean async = op.getBoolean("boolean ASync", true);
		op.setBoolean("boolean ASync", false);
		try {
			String stringPath = op.getString("String Path", null);
	        boolean result = true;
	        
	        // The option passed in is used only as a variable for the dialog result. An unmodified
	        // book is disposed at once, and true is returned.
	        if(((MainBean) getMainBean()).isModified()) {
	            FrameRegistry.getInstance().activate(this);
	            
	            option = DialogUtil.showConfirm(Strings.format(MessageResources.getString(
	                    "ID_MSG_DO_YOU_WANT_TO_SAVE"), stringPath), JOptionPane.YES_NO_CANCEL_OPTION);
	
	            switch(option) {
	                // No break here: after saving, control falls into the No case, so the window is
	                // disposed and true returned.
	                case JOptionPane.YES_OPTION : 
	                    SaveAction.saveAction.actionPerformed(null);
	                case JOptionPane.NO_OPTION :
	                    result = true;
	                    break;
	                // Cancel or dismissing the dialog returns false and leaves the window open.
	                case JOptionPane.CLOSED_OPTION :
	                default :
	                    result = false;
	                    break;
	            }
	        }
			if (result) {
				dispose();
			}
			return result;
		} finally {
			op.setBoolean("boolean ASync", async);
		}
	}

	public boolean canOpen() {
		// While OpenActions is busy, no frame accepts an open. Otherwise a frame accepts one if
		// its book view is hidden or its current book is marked Ignorable, which clear and
		// open(null) set when at most one book is open.
		if(OpenActions.busy) {
			return false;
		}
		
		AbstractBookView bookView = getBookView();
		if(! bookView.isVisible()) {
			return true;
		}
		if(bookView.getOpenParams().getBoolean("boolean Ignorable", false)) {
			return true;
		}
		return false;
	}

	public int getApplicationType() {
		return helper.getApplicationType();
	}

}

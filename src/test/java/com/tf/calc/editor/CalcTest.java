/*
 * Drives the Calc application end to end through Swing. Tests open real windows, type into sheet
 * tables via the cell editor and fire actions from the action map. They check titles, cell
 * contents, written files, file locks and component state. Dialogs are answered by a task queued
 * on the event thread before the triggering call, and pump lets background work finish while a
 * test waits. Book files are tab-separated text written into a temporary folder.
 */
package com.tf.calc.editor;

import static org.junit.Assert.*;

import com.tf.calc.ctrl.filter.FilterSettings;
import com.tf.calc.view.BookView;
import com.tf.calc.view.CalcView;
import com.tf.calc.view.MainBean;
import com.tf.calc.view.SheetView;
import com.tf.calc.view.action.OpenActions;
import com.tf.cvcalc.base.CalcEvent;
import com.tf.cvcalc.doc.Application;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.OpenParams;
import com.tf.cvcalc.doc.util.PathUtil;
import com.tf.cvcalc.view.DialogUtil;
import com.tf.cvcalc.view.FrameRegistry;
import com.tf.cvcalc.viewer.ViewerHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/** Runs each test on the event thread with no settings, and closes every view after it. */
public class CalcTest {
	/**
	 * Gives each test a fresh directory for book files and save targets, removed after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * invokeAndWait would wrap a failure in an InvocationTargetException. The failure is therefore
	 * caught on the event thread and rethrown on the runner's thread, so JUnit reports the
	 * original assertion error.
	 */
	@Rule
	public TestRule onEventThread = new TestRule() {
		public Statement apply(final Statement test, Description description) {
			return new Statement() {
				public void evaluate() throws Throwable {
					// A one-element array, because the anonymous Runnable can only write through a
					// final local.
					final Throwable[] failure = new Throwable[1];
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							try {
								test.evaluate();
							} catch (Throwable t) {
								failure[0] = t;
							}
						}
					});
					if (failure[0] != null) {
						throw failure[0];
					}
				}
			};
		}
	};

	/**
	 * Also called in the middle of tests to start again from no open views.
	 */
	@After
	public void closeViews() throws Exception {
		// Stored filter settings such as window position and comment mode would otherwise carry
		// from one test to the next.
		Preferences.userNodeForPackage(FilterSettings.class).clear();
		// Iterates over a copy, so the loop is unaffected if destroying an applet changes the
		// application's view list.
		for (ViewerHelper helper : new ArrayList<ViewerHelper>(Application.getInstance().getViews())) {
			if (helper.getCalcView() instanceof CalcApplet) {
				((CalcApplet) helper.getCalcView()).destroy();
			}
		}
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	/** Answers the next dialogs in turn: a JOptionPane with the value, a JFileChooser with the file. */
	static void answer(final Object... values) {
		// Posted to the event queue, so it runs while the caller is blocked inside a modal
		// dialog's nested loop. Each pass answers every showing dialog with the next value in
		// order, then re-posts itself until all values are used. For example,
		// answer(CANCEL_OPTION, NO_OPTION) answers the first close prompt with Cancel and the next
		// one with No.
		EventQueue.invokeLater(new Runnable() {
			int answered;

			public void run() {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						// Relies on the dialog's first content component being the option pane or
						// chooser, which is how JOptionPane and JFileChooser build their dialogs.
						Component c = ((JDialog) w).getContentPane().getComponent(0);
						if (c instanceof JFileChooser) {
							((JFileChooser) c).setSelectedFile((File) values[answered++]);
							((JFileChooser) c).approveSelection();
						} else {
							((JOptionPane) c).setValue(values[answered++]);
						}
					}
				}
				if (answered < values.length) {
					EventQueue.invokeLater(this);
				}
			}
		});
	}

	/** Lets the event thread work for a moment. */
	static void pump() {
		// The secondary loop keeps dispatching events while the caller waits, and the timer ends
		// it after 100 ms. Tests call this repeatedly until background work has posted its result.
		final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
		Timer timer = new Timer(100, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				loop.exit();
			}
		});
		// Fires once, so the loop is exited exactly once.
		timer.setRepeats(false);
		timer.start();
		loop.enter();
	}

	/**
	 * Writes the text as UTF-8 into a new temporary file, ready to open as a book.
	 */
	File book(String text) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	static JTable table(CalcView view) {
		return ((SheetView) view.getBookView().getActiveSheetView()).getTable();
	}

	/** Types the text into the cell through the cell editor. */
	static void type(CalcView view, int row, int col, String text) {
		// Editing through editCellAt and stopCellEditing takes the same path as user typing. The
		// tests below show this marks the book modified and records undo.
		JTable table = table(view);
		table.editCellAt(row, col);
		((JTextField) table.getEditorComponent()).setText(text);
		table.getCellEditor().stopCellEditing();
	}

	/**
	 * Always reads the first sheet, whichever sheet is active.
	 */
	static String cell(CalcView view, int row, int col) {
		return view.getBook().getSheet(0).getCell(row, col);
	}

	static MainBean bean(CalcView view) {
		return (MainBean) view.getMainBean();
	}

	/**
	 * Calls the named action with a null event; the command must exist in the view's action map.
	 */
	static void act(CalcView view, String command) {
		view.getActionMap().get(command).actionPerformed(null);
	}

	static int opened() {
		return Application.getInstance().getOpenedCount();
	}


	/**
	 * A two-sheet book. Tests expect the first sheet's tab to be red, a cell x with comment "note"
	 * at row 1, column 1 of the second sheet, and the second sheet to be active after opening.
	 */
	static final String TWO_SHEETS = "sheet\tOne\t1\t#ff0000\t#ffffff\tfalse\ncell\t0\t0\t5\n"
			+ "sheet\tTwo\t0\t#ffffff\t#000000\ttrue\ncell\t1\t1\tx\ncomment\t1\t1\tnote\nactive\t1\n";

	static Calc newBook() {
		Calc calc = new Calc();
		// A null path opens a new untitled book, which the tests show is titled Book1, Book2 and
		// so on.
		calc.open((String) null);
		return calc;
	}

	Calc open(String text) throws Exception {
		Calc calc = new Calc();
		calc.open(book(text).getPath());
		return calc;
	}

	static AbstractButton tab(Calc calc, int index) {
		// Tab buttons are the children of the sheet view's second component, one per sheet in
		// order.
		return (AbstractButton) ((Container) calc.getBookView().getActiveSheetView().getComponent(1)).getComponent(index);
	}

	static JTextField formula(Calc calc) {
		// The formula field is the formula bar's second child.
		return (JTextField) bean(calc).getFormulaBar().getComponent(1);
	}

	static Component find(Container view, String name) {
		return DialogUtil.findComponent(view, name);
	}

	@Test
	public void newCalcShowsBook1() {
		Calc calc = newBook();
		assertEquals("Book1 \u2013 Calc", calc.getTitle());
		assertEquals("Sheet1", tab(calc, 0).getText());
		assertEquals(1, opened());
	}

	@Test
	public void newBookReplacesIgnorableBookElseOpensWindow() throws Exception {
		Calc calc = newBook();
		act(calc, "New");
		assertEquals("Book2 \u2013 Calc", calc.getTitle());
		type(calc, 0, 0, "x");
		act(calc, "New");
		assertEquals(2, opened());
		closeViews();
		assertEquals("Book1 \u2013 Calc", newBook().getTitle());
	}

	@Test
	public void openReadsBookIntoFreeWindowLocksItOrReportsError() throws Exception {
		File file = book(TWO_SHEETS);
		Calc calc = newBook();
		calc.open(file.toURI().toString());
		newBook().open(file.getPath());
		assertEquals(1, opened());
		assertEquals(1, calc.getBook().getActiveSheetIndex());
		assertEquals(Color.RED, tab(calc, 0).getBackground());
		try {
			// This JVM already holds the lock on the opened file, so tryLock throws instead of
			// returning a lock.
			new RandomAccessFile(file, "rw").getChannel().tryLock();
			fail();
		} catch (OverlappingFileLockException e) {
		}
		Book book = calc.getBook();
		answer(JOptionPane.OK_OPTION, JOptionPane.OK_OPTION);
		calc.open(new File(folder.getRoot(), "missing").getPath());
		calc.open(book("sheet\tS\nrow\t1\n").getPath());
		assertSame(book, calc.getBook());
	}
	@Test
	public void fileLockedElsewhereOpensReadOnly() throws Exception {
		File file = book("sheet\tS\n");
		FileLock lock = new RandomAccessFile(file, "rw").getChannel().lock();
		Calc calc = newBook();
		calc.open(file.getPath());
		lock.release();
		assertEquals("Read-only", ((JLabel) bean(calc).getStatusBar().getComponent(0)).getText());
		assertFalse(calc.getActionMap().get("Line").isEnabled());
	}

	@Test
	public void saveAsThenSaveInBackgroundClearsModifiedMark() throws Exception {
		Calc calc = newBook();
		calc.setVisible(true);
		type(calc, 0, 0, "1");
		File file = new File(folder.getRoot(), "out.book");
		answer(file);
		act(calc, "Save");
		assertEquals("out.book \u2013 Calc", calc.getTitle());
		type(calc, 1, 1, "7");
		act(calc, "Save");
		assertEquals("*out.book \u2013 Calc", calc.getTitle());
		while (calc.getTitle().startsWith("*")) {
			pump();
		}
		assertTrue(read(file).contains("cell\t0\t0\t1\ncell\t1\t1\t7\n"));
		assertFalse(calc.getActiveUndoManager().canUndo());
	}
	@Test
	public void typingUndoRedoAndFormulaBar() {
		Calc calc = newBook();
		JTable table = table(calc);
		table.editCellAt(0, 0);
		assertSame(table.getEditorComponent(), calc.getActiveTextComponent());
		assertTrue(calc.getInputMode() >= 2);
		type(calc, 0, 0, "a");
		assertEquals("*Book1 \u2013 Calc", calc.getTitle());
		act(calc, "Undo");
		assertNull(cell(calc, 0, 0));
		act(calc, "Redo");
		assertEquals("a", cell(calc, 0, 0));
		table.changeSelection(2, 1, false, false);
		formula(calc).setText("b");
		formula(calc).postActionEvent();
		assertEquals("b", cell(calc, 2, 1));
		assertEquals("B3", ((JLabel) bean(calc).getStatusBar().getComponent(1)).getText());
	}

	@Test
	public void copyAndPasteCells() throws Exception {
		Calc calc = newBook();
		type(calc, 0, 0, "1");
		type(calc, 0, 1, "2");
		// With extend set to true, the selection grows from (0,0) to (0,1).
		table(calc).changeSelection(0, 1, false, true);
		act(calc, "Copy");
		assertEquals("1\t2\n", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		assertTrue(calc.getActionMap().get("Paste").isEnabled());
		table(calc).changeSelection(2, 2, false, false);
		act(calc, "Paste");
		assertEquals("2", cell(calc, 2, 3));
		Book book = calc.getBook();
		calc.dispose();
		assertFalse(book.getBookDocument().getCopyRange().isActive());
	}

	@Test
	public void tabsSheetMenuAndWindowMenuSwitch() throws Exception {
		Calc calc = open(TWO_SHEETS);
		calc.setVisible(true);
		tab(calc, 0).doClick();
		assertEquals(0, calc.getBook().getActiveSheetIndex());
		((JMenu) find(calc, "Sheet")).getItem(1).doClick();
		assertEquals(1, calc.getBook().getActiveSheetIndex());
		Calc other = newBook();
		other.setVisible(true);
		pump();
		// Makes other the event source before its Window menu is used.
		FrameRegistry.getInstance().activate(other);
		((JMenu) find(other, "Window")).getItem(0).doClick();
		assertSame(calc, Application.getInstance().getEventSource());
	}

	@Test
	public void zoomFollowsActiveWindow() {
		Calc calc = newBook();
		Calc other = newBook();
		((JComboBox<?>) find(other, "ZoomComboBox")).setSelectedItem("200%");
		assertEquals(36, table(other).getRowHeight());
		((SheetView) calc.getBookView().getActiveSheetView()).setZoom(50);
		FrameRegistry.getInstance().activate(calc);
		assertEquals("50%", ((JComboBox<?>) find(calc, "ZoomComboBox")).getSelectedItem());
	}

	@Test
	public void commentsShowInCellsOrAsTooltips() throws Exception {
		Calc calc = open(TWO_SHEETS);
		JTable table = table(calc);
		assertEquals("note", ((JLabel) table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1)).getToolTipText());
		((AbstractButton) find(calc, "CommentItem")).doClick();
		assertEquals("x [note]", ((JLabel) table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1)).getText());
		assertEquals(2, FilterSettings.getCommentMode());
		FrameRegistry.getInstance().activate(newBook());
		assertTrue(((AbstractButton) find((Container) Application.getInstance().getEventSource(), "CommentItem")).isSelected());
	}

	@Test
	public void closeAsksToSaveUnlessUnderDialogPreviewOrResident() throws Exception {
		Calc calc = open("sheet\tS\n");
		File file = new File(calc.getBookView().getOpenParams().getString("String Path", null));
		type(calc, 0, 0, "x");
		answer(JOptionPane.CANCEL_OPTION, JOptionPane.NO_OPTION);
		act(calc, "Close");
		assertEquals(1, opened());
		act(calc, "Close");
		assertEquals("sheet\tS\n", read(file));
		// tryLock succeeds, which shows closing freed the file; releasing it at once lets the file
		// be opened again.
		new RandomAccessFile(file, "rw").getChannel().tryLock().release();
		calc = new Calc();
		calc.open(file.getPath());
		type(calc, 0, 0, "y");
		answer(JOptionPane.YES_OPTION);
		act(calc, "Close");
		// Pumps until the background save has written y.
		while (!read(file).contains("y")) {
			pump();
		}
		calc = newBook();
		JDialog dialog = new JDialog(calc);
		dialog.setVisible(true);
		act(calc, "Close");
		dialog.dispose();
		calc.setPreviewMode(true, null);
		act(calc, "Close");
		assertFalse(calc.isPreviewMode());
		System.setProperty("resident", "true");
		calc.setVisible(true);
		act(calc, "Close");
		act(calc, "Close");
		System.clearProperty("resident");
		assertFalse(calc.isVisible());
		assertEquals(1, opened());
		assertTrue(calc.canOpen());
	}
	@Test
	public void closingRecoveredDocumentOffersSaveAs() throws Exception {
		File recovered = new File(PathUtil.getRecoveryDir(), "r.book");
		recovered.getParentFile().mkdirs();
		recovered.createNewFile();
		Calc calc = new Calc();
		calc.open(recovered.getPath());
		File target = new File(folder.getRoot(), "saved.book");
		answer(JOptionPane.OK_OPTION, target);
		act(calc, "Close");
		assertTrue(target.exists());
		assertEquals(0, opened());
	}

	@Test
	public void quitSavesAtOnceOrIsCancelled() throws Exception {
		Calc calc = open("sheet\tS\n");
		type(calc, 0, 0, "q");
		answer(JOptionPane.CLOSED_OPTION, JOptionPane.YES_OPTION);
		assertFalse(calc.quit(0));
		assertTrue(calc.quit(0));
		assertTrue(read(new File(calc.getBookView().getOpenParams().getString("String Path", null))).contains("q"));
		OpenActions.busy = true;
		assertFalse(new Calc().canOpen());
		OpenActions.busy = false;
	}

	@Test
	public void autosaveKeepsRecoveryCopyUntilClose() throws Exception {
		Calc calc = newBook();
		type(calc, 0, 0, "r");
		calc.coerceAutoSave();
		File copy = new File(PathUtil.getRecoveryDir(), "Book1.recovered");
		assertTrue(read(copy).contains("cell\t0\t0\tr"));
		calc.dispose();
		assertFalse(copy.exists());
		assertFalse(((BookView) calc.getBookView()).getWindowHelper().getAutoSaver().isRunning());
		assertEquals(0, opened());
	}

	@Test
	public void windowBoundsAreSavedAndRestored() throws Exception {
		Calc calc = new Calc();
		calc.setBounds(10, 20, 500, 400);
		// Lets the bounds change be handled before the window is disposed.
		pump();
		calc.dispose();
		calc = new Calc();
		assertEquals(new Rectangle(10, 20, 500, 400), calc.getBounds());
		calc.setVisible(true);
		assertEquals(calc.getBounds(), new Calc().getBounds());
		closeViews();
		FilterSettings.setWindowX(100000);
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width - 800, new Calc().getX());
	}

	@Test
	public void printPreviewSwapsGridForPage() {
		Calc calc = newBook();
		calc.setVisible(true);
		type(calc, 0, 0, "p");
		act(calc, "Print Preview");
		assertNull(calc.getBookView().getParent());
		assertEquals(Boolean.TRUE, calc.getActionMap().get("Print Preview").getValue(Action.SELECTED_KEY));
		assertFalse(bean(calc).getDrawingPanel().isVisible());
		calc.propertyChange(new CalcEvent(calc, "saveSucceed", null, null));
		assertTrue(bean(calc).isModified());
		BufferedImage page = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
		calc.getActionBean().setSize(600, 800);
		calc.getActionBean().paint(page.getGraphics());
		assertEquals(Color.WHITE.getRGB(), page.getRGB(5, 5));
		assertNotEquals(Color.WHITE.getRGB(), page.getRGB(100, 80));
		act(calc, "Print Preview");
		assertSame(calc.getContentPane(), calc.getBookView().getParent());
		assertTrue(bean(calc).getDrawingPanel().isVisible());
	}

	@Test
	public void saveBlocksCellEditingUntilWritten() throws Exception {
		Calc calc = open("sheet\tS\n");
		calc.setVisible(true);
		type(calc, 0, 0, "b");
		table(calc).editCellAt(0, 0);
		act(calc, "Save");
		assertFalse(table(calc).isEnabled());
		assertFalse(formula(calc).isEditable());
		assertFalse(calc.getActionMap().get("Line").isEnabled());
		while (!formula(calc).isEditable()) {
			pump();
		}
		assertTrue(table(calc).isEnabled());
		assertTrue(calc.getActionMap().get("Line").isEnabled());
	}
	@Test
	public void focusComesBackAndDisposeLeavesNoListener() throws Exception {
		KeyboardFocusManager focus = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		int listeners = focus.getPropertyChangeListeners("permanentFocusOwner").length;
		Calc calc = newBook();
		calc.setVisible(true);
		formula(calc).requestFocus();
		JDialog dialog = new JDialog(calc);
		dialog.add(new JTextField(9));
		dialog.pack();
		dialog.setVisible(true);
		pump();
		dialog.dispose();
		// Robot sends real mouse events, so this test needs a display.
		Robot robot = new Robot();
		robot.mouseMove(calc.getX() + 400, calc.getY() + calc.getHeight() - 5);
		robot.mousePress(InputEvent.BUTTON1_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_MASK);
		pump();
		assertTrue(formula(calc).isFocusOwner());
		calc.dispose();
		assertEquals(listeners, focus.getPropertyChangeListeners("permanentFocusOwner").length);
	}

	@Test
	public void hostRunsAppletAndEmbeddedViewerIsNeverModified() {
		CalcApplet applet = CalcAppletHost.start(null);
		assertEquals("Book1 \u2013 Calc", ((Frame) SwingUtilities.getWindowAncestor(applet)).getTitle());
		type(applet, 0, 0, "m");
		assertTrue(applet.isModified());
		System.setProperty("embedded-viewer", "true");
		applet = CalcAppletHost.start(null);
		System.clearProperty("embedded-viewer");
		type(applet, 0, 0, "m");
		assertEquals(4, applet.getExecutionMode());
		assertFalse(applet.isModified());
	}

	@Test
	public void appletOpensFilesAndAsksBeforeClosing() throws Exception {
		CalcApplet applet = CalcAppletHost.start(null);
		assertFalse(applet.canOpen());
		applet.open(book("sheet\tS\ncell\t0\t0\tf\n").getPath());
		assertEquals("f", cell(applet, 0, 0));
		assertFalse(applet.getActiveUndoManager().canUndo());
		type(applet, 0, 0, "g");
		answer(JOptionPane.CANCEL_OPTION, JOptionPane.NO_OPTION);
		act(applet, "Close");
		OpenParams op = applet.getBookView().getOpenParams();
		assertFalse(op.getBoolean("boolean Ignorable", false));
		act(applet, "Close");
		assertTrue(op.getBoolean("boolean Ignorable", false));
		assertTrue(applet.quit(0));
		assertEquals(0, opened());
	}

	@Test
	public void appletGivesContentAsTextAndDestroyReleasesView() {
		CalcApplet applet = CalcAppletHost.start(null);
		type(applet, 0, 0, "c");
		assertEquals("sheet\tSheet1\ncell\t0\t0\tc\n", applet.getCurrentContent());
		applet.destroy();
		assertEquals(0, opened());
	}
}

/*
 * Keeps a recovery copy of the open book. A timer that repeats every five minutes calls autoSave,
 * which writes the whole book, with attributes and comments, to a file named after the book's
 * path, but only when the book is modified unless the save is forced. close deletes that file, and
 * reset gives the view a new empty book.
 */
package com.tf.calc.view;

import com.tf.cvcalc.doc.OpenParams;
import com.tf.cvcalc.doc.util.PathUtil;
import com.tf.cvcalc.view.bean.CalcBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.Timer;

public class WindowHelper {
	private final BookView bookView;

	/**
	 * 5 * 60 * 1000 is 300000 ms. A Swing Timer repeats by default and fires on the event thread.
	 */
	private final Timer autoSaver = new Timer(5 * 60 * 1000, new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			autoSave(true, false);
		}
	});

	WindowHelper(BookView bookView) {
		this.bookView = bookView;
		// Starts while BookView is still being built, so the first tick comes five minutes later.
		autoSaver.start();
	}

	public Timer getAutoSaver() {
		return autoSaver;
	}

	public void autoSave(boolean async, boolean force) {
		if (!force && !bookView.getDocumentIO().getModificationState().isModified()) {
			return;
		}
		// The text is captured on the calling thread before any background write, so the writer
		// thread never reads the book.
		final byte[] text = bookView.getDocumentIO().writeToString(true, true).getBytes(StandardCharsets.UTF_8);
		final File file = getRecoveryFile();
		Runnable write = new Runnable() {
			public void run() {
				try {
					// Creates the recovery folder on first use.
					file.getParentFile().mkdirs();
					Files.write(file.toPath(), text);
				} catch (IOException e) {
					// A failed write is only printed; the caller is not told.
					e.printStackTrace();
				}
			}
		};
		if (async) {
			new Thread(write).start();
		} else {
			// Writes on the calling thread, so the file is complete when autoSave returns.
			write.run();
		}
	}

	/** The book's file name with ".recovered", in the recovery folder. */
	private File getRecoveryFile() {
		// Uses "" when the open params hold no path.
		String path = bookView.getOpenParams().getString("String Path", "");
		return new File(PathUtil.getRecoveryDir(), PathUtil.getFileName(path) + ".recovered");
	}

	public void close() {
		// A missing file is not an error here; File.delete just returns false.
		getRecoveryFile().delete();
	}

	public static void reset(CalcView view) {
		// Creates and stores a new book, then wraps it in new open params for BookView, which
		// rebuilds the tabs and fires activeBook.
		CalcBean mainBean = view.getMainBean();
		mainBean.setBookModel(mainBean.createBookModel());
		((BookView) view.getBookView()).setOpenParams(new OpenParams(mainBean.getBookModel()));
	}
}

/*
 * A shared instance that deletes the entries directly inside the "calc-gallery" folder of the temp
 * directory.
 */
package com.tf.calc.view.action;

import java.io.File;

public class BookGalleryAction {
	public static final BookGalleryAction INSTANCE = new BookGalleryAction();

	private final File pictures = new File(System.getProperty("java.io.tmpdir"), "calc-gallery");

	public void cleanTemporaryUnusedPictures() {
		File[] files = pictures.listFiles();
		// listFiles returns null when the folder does not exist, so there is nothing to do.
		if (files != null) {
			for (File file : files) {
				// The delete result is not checked, and a subfolder that still has contents stays
				// in place.
				file.delete();
			}
		}
	}
}

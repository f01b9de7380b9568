/*
 * Loads a book from text and writes it back, and tracks whether the book has unsaved changes. read
 * fills the Book passed to the constructor; writeToString renders that same Book, so a reader and
 * a writer share one instance. read reuses the book's first sheet for the first sheet record and
 * appends a new sheet for each later one, so it expects a book with one sheet, such as a fresh
 * BookModel. Any malformed line stops the read with an IOException that names the file and the
 * 1-based line.
 */
package com.tf.calc.doc;

import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.Sheet;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * A book as UTF-8 text, a record a line, fields split by TAB: "sheet NAME", with attributes followed
 * by "TABCOLORTYPE #TABCOLOR #TABTEXTCOLOR AUTOFILTER"; its "cell ROW COL TEXT" and
 * "comment ROW COL TEXT" lines; with attributes, last "active INDEX".
 */
public class DocumentIO {
	private final Book book;

	/**
	 * Owned by this instance: BookView sets it after each cell edit, and MainBean.isModified and
	 * the autosave in WindowHelper read it.
	 */
	private final ModificationState modificationState = new ModificationState();

	public DocumentIO(Book book) {
		this.book = book;
	}

	public void read(File file) throws IOException {
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		Sheet sheet = null;
		int sheets = 0;
		for (int i = 0; i < lines.size(); i++) {
			// A limit of -1 keeps trailing empty fields, so "cell\t0\t0\t" gives an empty text in
			// f[3] instead of a missing field.
			String[] f = lines.get(i).split("\t", -1);
			try {
				if (f[0].equals("sheet")) {
					// The first sheet record renames the sheet that already exists instead of
					// adding one, so the default sheet is not left behind as an extra.
					if (sheets++ == 0) {
						sheet = book.getSheet(0);
						sheet.setName(f[1]);
					} else {
						book.addSheet(sheet = new Sheet(f[1]));
					}
					// Attribute fields are read only when something follows the name. A record
					// with three to five fields runs past the array and is reported as an
					// IOException.
					if (f.length > 2) {
						sheet.setTabColorType(Integer.parseInt(f[2]));
						sheet.setTabColor(Color.decode(f[3]));
						sheet.setTabTextColor(Color.decode(f[4]));
						sheet.setAutoFilter(Boolean.parseBoolean(f[5]));
					}
				} else if (f[0].equals("cell")) {
					// A cell or comment line that comes before any sheet line finds sheet still
					// null and fails, and that failure is reported with its line.
					sheet.setCell(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3]);
				} else if (f[0].equals("comment")) {
					sheet.setComment(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3]);
				} else if (f[0].equals("active")) {
					book.setActiveSheetIndex(Integer.parseInt(f[1]));
				} else {
					// Any other record type is rejected, blank lines included, since splitting ""
					// gives the single field "".
					throw new IllegalArgumentException();
				}
			} catch (RuntimeException e) {
				throw new IOException(file.getName() + ", line " + (i + 1) + ": " + lines.get(i), e);
			}
		}
	}

	/**
	 * Without attributes the output holds only names, cells and optional comments, and read still
	 * accepts it because attributes and the active line are optional.
	 */
	public String writeToString(boolean withAttributes, boolean withComments) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < book.getSheetCount(); i++) {
			Sheet sheet = book.getSheet(i);
			out.append("sheet\t").append(sheet.getName());
			if (withAttributes) {
				out.append('\t').append(sheet.getTabColorType()).append('\t').append(hex(sheet.getTabColor()))
						.append('\t').append(hex(sheet.getTabTextColor())).append('\t').append(sheet.isAutoFilter());
			}
			out.append('\n');
			write(out, "cell", sheet.getCells());
			if (withComments) {
				write(out, "comment", sheet.getComments());
			}
		}
		if (withAttributes) {
			out.append("active\t").append(book.getActiveSheetIndex()).append('\n');
		}
		return out.toString();
	}

	private static String hex(Color color) {
		// The mask drops the alpha byte so that Color.decode can read the value back: opaque red,
		// 0xffff0000, becomes "#ff0000".
		return String.format("#%06x", color.getRGB() & 0xffffff);
	}

	private static void write(StringBuilder out, String record, Map<Integer, String> cells) {
		for (Map.Entry<Integer, String> cell : cells.entrySet()) {
			// Each key packs row and column as row << 8 | col, so key 770 (0x302) is written as
			// row 3, column 2.
			out.append(record).append('\t').append(cell.getKey() >> 8).append('\t').append(cell.getKey() & 255)
					.append('\t').append(cell.getValue()).append('\n');
		}
	}

	public ModificationState getModificationState() {
		return modificationState;
	}

	/**
	 * A plain flag; reset has the same effect as setModified(false).
	 */
	public static class ModificationState {
		private boolean modified;

		public boolean isModified() {
			return modified;
		}

		public void setModified(boolean modified) {
			this.modified = modified;
		}

		public void reset() {
			modified = false;
		}
	}
}

/*
 * Shows one sheet at a time in a fixed grid of 100 rows by 26 columns, with a row of toggle tabs
 * below the grid, one per sheet. The table model reads from the current sheet and sends every edit
 * through BookView.setCells, so edits become undoable. The renderer formats numbers with the
 * book's settings, adds comments inline or as tooltips, and scales the font by zoom. showBook
 * rebuilds the tabs and then calls showSheet, which swaps the sheet, rebuilds the columns and
 * applies zoom again.
 */
package com.tf.calc.view;

import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.DocSettings;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetColorList;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class SheetView extends JPanel {
	private final BookView bookView;

	private final CellEditorView cellEditor = new CellEditorView();

	private final JPanel tabs = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

	/**
	 * An empty placeholder sheet, so the model and renderer have a sheet to read before showBook
	 * runs.
	 */
	private Sheet sheet = new Sheet("");

	/**
	 * Zoom is a percentage, with 100 as natural size.
	 */
	private int zoom = 100;

	private boolean commentsShown;

	private final AbstractTableModel model = new AbstractTableModel() {
		public int getRowCount() {
			return 100;
		}

		public int getColumnCount() {
			return 26;
		}

		public String getColumnName(int col) {
			// Columns are named by letter, A to Z, with a ▾ marker added while the sheet's filter
			// is on, so column 2 reads "C ▾".
			return (char) ('A' + col) + (sheet.isAutoFilter() ? " \u25BE" : "");
		}

		public Object getValueAt(int row, int col) {
			return sheet.getCell(row, col);
		}

		public boolean isCellEditable(int row, int col) {
			return true;
		}

		public void setValueAt(Object value, int row, int col) {
			// The edit goes through BookView rather than straight to the sheet, so it is undoable
			// and marks the book modified.
			bookView.setCells(row, col, new String[][] { { (String) value } });
		}
	};

	private final JTable table = new JTable(model);

	SheetView(BookView bookView) {
		super(new BorderLayout());
		this.bookView = bookView;
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setCellSelectionEnabled(true);
		table.setDefaultEditor(Object.class, cellEditor);
		table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus, int row, int col) {
				// The settings are read on every paint, so a style change shows at the next
				// repaint.
				DocSettings settings = SheetView.this.bookView.getOpenParams().getBook().getBookDocument().getSettings();
				String text = (String) value;
				// Only plain decimals such as "-12.5" or "3" are formatted; text like "1e3" or
				// "1,000" is shown as typed.
				if (text != null && text.matches("-?\\d+(\\.\\d+)?")) {
					text = settings.getFormat().format(Double.parseDouble(text));
				}
				String comment = sheet.getComment(row, col);
				if (commentsShown && comment != null) {
					// The comment is appended in brackets: "5" with the comment "check" shows "5
					// [check]", and an empty cell shows "[check]".
					text = (text == null ? "" : text + " ") + "[" + comment + "]";
				}
				super.getTableCellRendererComponent(t, text, selected, focus, row, col);
				// The font size is scaled by zoom, so 12 pt at zoom 150 becomes 18 pt.
				setFont(settings.getFont().deriveFont(settings.getFont().getSize2D() * zoom / 100));
				// The comment is shown as a tooltip only while it is not shown inline.
				setToolTipText(commentsShown ? null : comment);
				return this;
			}
		});
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(tabs, BorderLayout.SOUTH);
	}

	void showBook(Book book) {
		// The tab at position i belongs to sheet i, and the new button group keeps at most one tab
		// selected.
		tabs.removeAll();
		ButtonGroup group = new ButtonGroup();
		for (int i = 0; i < book.getSheetCount(); i++) {
			final int index = i;
			JToggleButton tab = new JToggleButton(book.getSheet(i).getName());
			tab.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bookView.selectSheet(index);
				}
			});
			group.add(tab);
			tabs.add(tab);
		}
		tabs.revalidate();
		showSheet(book.getActiveSheetIndex());
	}

	void showSheet(int index) {
		// Needs the open params to be set, and needs the tab order to match the sheet order,
		// because the sheet index is also the tab index.
		sheet = bookView.getOpenParams().getBook().getSheet(index);
		((AbstractButton) tabs.getComponent(index)).setSelected(true);
		// A structure change rebuilds the columns and discards their widths, which setZoom then
		// restores.
		model.fireTableStructureChanged();
		setZoom(zoom);
		// Selects A1, which fires selection events so the formula bar and listeners catch up.
		table.changeSelection(0, 0, false, false);
	}

	public void applyTabColors(SheetColorList colors) {
		// Only the first entry of the list colours the tab at the list's sheet index.
		Component tab = tabs.getComponent(colors.getSheetIndex());
		tab.setBackground(colors.get(0).getColor());
		tab.setForeground(colors.get(0).getTextColor());
	}

	public CellEditorView getCellEditor() {
		return cellEditor;
	}

	public Sheet getSelectionModel() {
		return sheet;
	}

	public JTable getTable() {
		return table;
	}

	public int getZoom() {
		return zoom;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
		// At 100 the rows are 18 px high and the columns 75 px wide; integer division at zoom 50
		// gives 9 and 37.
		table.setRowHeight(18 * zoom / 100);
		for (int i = 0; i < 26; i++) {
			table.getColumnModel().getColumn(i).setPreferredWidth(75 * zoom / 100);
		}
	}

	public void setCommentsShown(boolean shown) {
		commentsShown = shown;
		// Only repaints, because the renderer reads the flag on every cell it draws.
		table.repaint();
	}
}

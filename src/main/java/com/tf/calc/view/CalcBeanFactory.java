package com.tf.calc.view;

import com.tf.calc.view.action.CalcAction;
import com.tf.calc.view.action.CommentAction;
import com.tf.calc.view.action.OpenBookAction;
import com.tf.calc.view.action.SaveAction;
import com.tf.calc.view.action.SaveAsAction;
import com.tf.calc.view.ui.FormatToolBar;
import com.tf.common.control.ToggleMenuItem;
import com.tf.cvcalc.view.action.CommonAction;
import com.tf.drawing.ui.DrawingUi;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

/**
 * Builds the window's main bean: the book view over the shared drawing panel, the formula bar, the
 * status bar, the menus and the toolbars. A fixed array of actions is registered in actionMap by
 * name, and the menus are filled from index ranges of that same array, so its order must match the
 * ranges used. The menus are added to the menu bar in call order: File, Edit, View, Sheet, Window.
 */
public class CalcBeanFactory extends MainBean {
	public CalcBeanFactory(CalcView view) {
		this.view = view;
		bookView = new BookView(view, drawingPanel);
		formulaBar = new FormulaBar(view);
		statusBar = new StatusBar(view);
		Action[] actions = { new CalcAction("New"), OpenBookAction.openAction, SaveAction.saveAction,
				SaveAsAction.saveAsAction, new CommonAction("Print Preview"), new CommonAction("Close"),
				new CalcAction("Undo"), new CalcAction("Redo"), new CommonAction("Copy"), new CalcAction("Paste") };
		for (Action action : actions) {
			// The key is the action name with any ellipsis removed, so "Save As…" is stored as
			// "Save As". PasteStateUpdater looks its action up as "Paste". The cast needs NAME to
			// be a String.
			actionMap.put(((String) action.getValue(Action.NAME)).replace("\u2026", ""), action);
		}
		// File gets actions 0-3 (New, Open, Save, Save As), then Print Preview as a check box
		// item, then Close.
		JMenu file = menu("File", actions, 0, 4);
		file.add(new JCheckBoxMenuItem(actions[4]));
		file.add(actions[5]);
		// Edit gets actions 6-9: Undo, Redo, Copy and Paste.
		menu("Edit", actions, 6, 10);
		// A range of 0 to 0 gives an empty menu. View then gets the comment toggle, whose item is
		// named "CommentItem".
		menu("View", actions, 0, 0).add(new ToggleMenuItem(CommentAction.INSTANCE)).setName("CommentItem");
		menu("Sheet", actions, 0, 0);
		menu("Window", actions, 0, 0);
		toolBars.put("Formatting", new FormatToolBar(view));
		// The Drawing toolbar shares the same action map.
		toolBars.put("Drawing", new DrawingUi(actionMap));
	}

	/**
	 * Adds the actions from index from up to but not including to, appends the menu to the menu
	 * bar and returns it for further items.
	 */
	private JMenu menu(String name, Action[] actions, int from, int to) {
		JMenu menu = new JMenu(name);
		menu.setName(name);
		for (int i = from; i < to; i++) {
			menu.add(actions[i]);
		}
		menuBar.add(menu);
		return menu;
	}
}

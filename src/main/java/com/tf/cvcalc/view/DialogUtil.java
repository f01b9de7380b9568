/*
 * Static helpers for the Calc window: a confirm dialog parented to the active window, a title
 * refresh that marks unsaved books, a recursive search by component name through containers and
 * menus, and two predicates on property names and recovery paths.
 */
package com.tf.cvcalc.view;

import com.tf.calc.view.CalcView;
import com.tf.calc.view.MainBean;
import com.tf.cvcalc.doc.OpenParams;
import com.tf.cvcalc.doc.util.PathUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JOptionPane;

public class DialogUtil {
	/**
	 * The active window may be null, in which case JOptionPane falls back to its default frame;
	 * the dialog title is always "Calc".
	 */
	public static int showConfirm(String message, int optionType) {
		return JOptionPane.showConfirmDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
				message, "Calc", optionType);
	}

	/**
	 * The title is the modified mark, then the file name, an en dash and the application name,
	 * e.g. "*out.book – Calc" for a modified book saved as out.book. Nothing changes while the
	 * book view has no open parameters.
	 */
	public static void refreshTitle(EventSource source) {
		CalcView view = (CalcView) source;
		OpenParams op = view.getBookView().getOpenParams();
		if (op != null) {
			String mark = ((MainBean) view.getMainBean()).isModified() ? "*" : "";
			view.setTitle(mark + PathUtil.getFileName(op.getString("String Path", "")) + " \u2013 "
					+ view.getApplicationName());
		}
	}

	/**
	 * Depth-first search that returns the first descendant with an equal name, or null if there is
	 * none. JMenu is special-cased because its items live in its popup rather than among
	 * getComponents(). A null name throws.
	 */
	public static Component findComponent(Container container, String name) {
		Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents()
				: container.getComponents();
		for (Component child : children) {
			if (name.equals(child.getName())) {
				return child;
			}
			if (child instanceof Container) {
				Component found = findComponent((Container) child, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static boolean isSelectionProperty(String name) {
		return "selection".equals(name);
	}

	/**
	 * True only when the file's parent equals the recovery directory itself, compared as File
	 * objects; a file in a subfolder of it does not count.
	 */
	public static boolean isRecoveredPath(String path) {
		return PathUtil.getRecoveryDir().equals(new File(path).getParentFile());
	}
}

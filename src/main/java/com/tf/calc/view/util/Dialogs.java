/*
 * Shows message dialogs titled "Calc", parented to the container given to install, with text taken
 * from MessageResources keys. error fills the message's {0} with the detail through
 * Strings.format.
 */
package com.tf.calc.view.util;

import com.tf.calc.doc.MessageResources;
import com.tf.cvcalc.base.util.Strings;

import java.awt.Container;
import java.io.File;

import javax.swing.JOptionPane;

public class Dialogs {
	private static Container owner;

	/**
	 * Until install runs, owner is null and JOptionPane falls back to its default frame.
	 */
	public static void install(Container container) {
		owner = container;
	}

	public static int confirm(String key, int messageType, int optionType) {
		return JOptionPane.showConfirmDialog(owner, MessageResources.getString(key), "Calc", optionType, messageType);
	}

	public static void error(String key, Object detail) {
		JOptionPane.showMessageDialog(owner, Strings.format(MessageResources.getString(key), detail), "Calc",
				JOptionPane.ERROR_MESSAGE);
	}

	/** Also a path with no file yet, as a new book's. */
	public static boolean isBlank(String path) {
		return path == null || path.isEmpty() || !new File(path).exists();
	}
}

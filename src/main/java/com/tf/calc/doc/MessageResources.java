/*
 * Looks up UI strings in the "messages" bundle, loaded once when the class is loaded; an unknown
 * key throws MissingResourceException.
 */
package com.tf.calc.doc;

import java.util.ResourceBundle;

public class MessageResources {
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.tf.calc.doc.messages");

	public static String getString(String key) {
		return BUNDLE.getString(key);
	}
}

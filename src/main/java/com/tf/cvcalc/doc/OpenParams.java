/*
 * Carries a book plus string-keyed values whose keys name their type, such as "String Path" and
 * "boolean ReadOnly". A getter returns its default only when the key is absent, so a stored null
 * String comes back as null.
 */
package com.tf.cvcalc.doc;

import java.util.HashMap;
import java.util.Map;

public class OpenParams {
	private final Book book;

	private final Map<String, Object> values = new HashMap<String, Object>();

	public OpenParams(Book book) {
		this.book = book;
	}

	public Book getBook() {
		return book;
	}

	public String getString(String key, String defaultValue) {
		return values.containsKey(key) ? (String) values.get(key) : defaultValue;
	}

	public void setString(String key, String value) {
		values.put(key, value);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return values.containsKey(key) ? (Boolean) values.get(key) : defaultValue;
	}

	public void setBoolean(String key, boolean value) {
		values.put(key, value);
	}
}

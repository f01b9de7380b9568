/*
 * Opens "file:" URLs in a view, so "file:/tmp/a.xls" becomes "/tmp/a.xls". OpenBookAction.openBook
 * raises busy while reading.
 */
package com.tf.calc.view.action;

import com.tf.calc.view.CalcView;

import java.io.File;
import java.net.URI;

public class OpenActions {
	public static boolean busy;

	public static boolean accepts(String path) {
		return path.startsWith("file:");
	}

	public static void open(CalcView view, String url) {
		view.open(new File(URI.create(url)).getPath());
	}
}

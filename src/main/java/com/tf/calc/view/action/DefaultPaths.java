/*
 * Names new books from a counter kept in Application's "NextBookNumber" property. With nothing
 * stored, the first call returns "Book1" and stores 2.
 */
package com.tf.calc.view.action;

import com.tf.cvcalc.doc.Application;

public class DefaultPaths {
	public static String getNewDocumentPath() {
		Application application = Application.getInstance();
		Integer number = (Integer) application.getProperty("NextBookNumber");
		if (number == null) {
			number = 1;
		}
		application.setProperty("NextBookNumber", number + 1);
		return "Book" + number;
	}
}

/*
 * Hands a list of shapes to a DrawingHandler as its new selection.
 */
package com.tf.calc.view.action;

import com.tf.drawing.handler.DrawingHandler;

import java.util.List;

public class DrawingSelectionAction {
	public static void sync(DrawingHandler handler, List<Object> shapes) {
		handler.setSelectedShapes(shapes);
	}
}

package com.tf.drawing.handler;

import java.util.List;

/** Stand-in for the office suite's drawing engine: holds the selected shapes. */
public class DrawingHandler {
	private List<Object> selectedShapes;

	public void setSelectedShapes(List<Object> shapes) {
		selectedShapes = shapes;
	}
}

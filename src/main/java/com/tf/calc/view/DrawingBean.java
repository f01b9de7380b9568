/*
 * Pairs the drawing panel with a handler created along with the bean; it counts as active while
 * the panel is showing.
 */
package com.tf.calc.view;

import com.tf.drawing.DrawingPanel;
import com.tf.drawing.handler.DrawingHandler;

public class DrawingBean {
	private final DrawingPanel panel;

	private final DrawingHandler handler = new DrawingHandler();

	public DrawingBean(DrawingPanel panel) {
		this.panel = panel;
	}

	public boolean isActive() {
		return panel.isShowing();
	}

	public Object getHandler() {
		return handler;
	}
}

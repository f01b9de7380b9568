package com.tf.drawing;

import javax.swing.JPanel;

/** Stand-in for the office suite's drawing engine: the empty layer its shapes would be drawn on. */
public class DrawingPanel extends JPanel {
	public DrawingPanel() {
		setOpaque(false);
	}
}

/*
 * Lays out a container's children as a vertical stack around one stretched center child. The
 * placement comes from a constraint string stored as a client property on each child. Layout walks
 * the children from the last index down to the first. Among "V_BEFORE" children, the most recently
 * added ends up topmost. Among "V_AFTER" children, the most recently added ends up bottommost.
 * Preferred and minimum sizes both add up every child's preferred height, including the center's,
 * and take the widest preferred width.
 */
package com.tf.cvcalc.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import javax.swing.JComponent;

/**
 * Each "V_BEFORE" goes above those before "CENTER", each "V_AFTER" below those after it. The
 * constraint is kept on the component, so a new instance lays out what is already there.
 */
public class BorderStackLayout implements LayoutManager2 {
	/**
	 * Writing the constraint onto the component means every child must be a JComponent, or this
	 * cast throws.
	 */
	public void addLayoutComponent(Component comp, Object constraints) {
		((JComponent) comp).putClientProperty(BorderStackLayout.class, constraints);
	}

	/**
	 * The name form goes through the same client property, so add(name, comp) and add(comp, name)
	 * behave alike.
	 */
	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, name);
	}

	/**
	 * Nothing is held here per child, so there is nothing to drop; a removed component keeps its
	 * client property.
	 */
	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * Example with zero insets and height 300, children A "V_BEFORE" (20 high), B with no
	 * constraint, C "V_AFTER" (30 high). At i=2, C is placed at y=270. At i=1, B is kept as
	 * center. At i=0, A is placed at y=0 and top becomes 20. Center B then gets y=20 and height
	 * 250.
	 */
	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int width = parent.getWidth() - in.left - in.right;
		int top = in.top;
		int bottom = parent.getHeight() - in.bottom;
		Component center = null;
		for (int i = parent.getComponentCount() - 1; i >= 0; i--) {
			Component c = parent.getComponent(i);
			Object where = ((JComponent) c).getClientProperty(BorderStackLayout.class);
			int height = c.getPreferredSize().height;
			if ("V_BEFORE".equals(where)) {
				c.setBounds(in.left, top, width, height);
				top += height;
			} else if ("V_AFTER".equals(where)) {
				bottom -= height;
				c.setBounds(in.left, bottom, width, height);
			} else {
				// Any child without a V_ constraint counts as center; with several, the one at the
				// lowest index wins and the rest keep their old bounds.
				center = c;
			}
		}
		if (center != null) {
			// When the top and bottom stacks overlap, max gives the center a height of 0 rather
			// than a negative one.
			center.setBounds(in.left, top, width, Math.max(0, bottom - top));
		}
	}

	public Dimension preferredLayoutSize(Container parent) {
		Dimension size = new Dimension();
		for (Component c : parent.getComponents()) {
			Dimension d = c.getPreferredSize();
			size.width = Math.max(size.width, d.width);
			size.height += d.height;
		}
		Insets in = parent.getInsets();
		size.width += in.left + in.right;
		size.height += in.top + in.bottom;
		return size;
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}
}

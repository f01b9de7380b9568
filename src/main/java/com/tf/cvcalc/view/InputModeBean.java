/*
 * Fans an update out to every registered component in registration order; a component registered
 * twice is updated twice.
 */
package com.tf.cvcalc.view;

import com.tf.cvcalc.ctrl.UpdatableComponent;

import java.util.ArrayList;
import java.util.List;

public class InputModeBean {
	private final List<UpdatableComponent> components = new ArrayList<UpdatableComponent>();

	public void register(UpdatableComponent component) {
		components.add(component);
	}

	public void update() {
		for (UpdatableComponent component : components) {
			component.update();
		}
	}
}

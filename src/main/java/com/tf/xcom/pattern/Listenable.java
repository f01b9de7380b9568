/*
 * Marks objects that take property change events.
 */
package com.tf.xcom.pattern;

import java.beans.PropertyChangeListener;

public interface Listenable extends PropertyChangeListener {
}

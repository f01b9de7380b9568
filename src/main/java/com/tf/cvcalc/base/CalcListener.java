/*
 * A PropertyChangeListener subtype adding nothing; the toolbars implement it.
 */
package com.tf.cvcalc.base;

import java.beans.PropertyChangeListener;

public interface CalcListener extends PropertyChangeListener {
}

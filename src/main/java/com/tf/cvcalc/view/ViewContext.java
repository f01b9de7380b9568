package com.tf.cvcalc.view;

/**
 * Declares read and write access to the current event source.
 */
public interface ViewContext {
	void setEventSource(EventSource source);

	EventSource getEventSource();
}

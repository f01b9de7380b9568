package com.tf.calc.editor;

import com.tf.calc.ctrl.filter.FilterSettings;
import com.tf.common.control.BaseFrame;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;

/**
 * The {@code WindowBoundsSaver} saves the window bounds whenever the frame
 * is moved or resized.
 */
class WindowBoundsSaver extends ComponentAdapter {

    /**
     * The listener must be added to a JFrame, because saveWindowBounds casts the event source.
     */
    private final Calc calc;
    
    /**
     * Creates a saver for the given Calc.
     */
    WindowBoundsSaver(final Calc calc) {
        this.calc = calc;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void componentResized(final ComponentEvent event) {
        saveWindowBounds(event);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void componentMoved(final ComponentEvent event) {
        saveWindowBounds(event);
    }
    
    /**
     * A helper method for saving window bounds.
     * 
     * @param event the component event.
     */
    private void saveWindowBounds(final ComponentEvent event) {
        final JFrame window = (JFrame) event.getComponent();
        final int y = window.getY();
        final int x = window.getX();
        
        // Save bounds only when the frame is not maximized.
        if (window.getExtendedState() != BaseFrame.MAXIMIZED &&
            x != -4 && y != -4) {
            
            // Nothing is saved while the frame is maximized or while either coordinate is -4. The
            // stored values keep the last bounds that pass this check.
            FilterSettings.setWindowX(x);
            FilterSettings.setWindowY(y);
            FilterSettings.setWindowWidth(window.getWidth());
            FilterSettings.setWindowHeight(window.getHeight());
        }
    }
    
}

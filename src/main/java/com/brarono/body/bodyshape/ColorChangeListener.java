/*
 * Called again on every wheel drag step and slider move, not only for the final choice.
 */
package com.brarono.body.bodyshape;

/**
 * Receives the picked colour each time it changes in the colour dialog.
 */
public interface ColorChangeListener {
    void onColorChanged(int color);
}

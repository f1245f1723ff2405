/*
 * Fires when the finger lifts, with the last colour set, even if the touch never changed the
 * colour.
 */
package com.brarono.body.bodyshape;

/**
 * Receives the colour selected when a touch on the colour wheel ends.
 */
public interface ColorSelectListener {
    void onColorSelected(int color);
}

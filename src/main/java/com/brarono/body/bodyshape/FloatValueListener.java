/*
 * Callback that receives a float scale value when it changes.
 */
package com.brarono.body.bodyshape;

public interface FloatValueListener {
    public void onScaleChanged(float value);
}

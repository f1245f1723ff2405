/*
 * Callback that receives a new integer value when it changes.
 */
package com.brarono.body.bodyshape;

public interface IntValueListener {
    public void onValueChanged(int value);
}

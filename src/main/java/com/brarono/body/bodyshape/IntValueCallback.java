/*
 * Callback that receives the index of a selected entry.
 */
package com.brarono.body.bodyshape;

public interface IntValueCallback {
    public void onIndexSelected(int index);
}

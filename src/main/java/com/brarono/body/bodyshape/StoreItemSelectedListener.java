/*
 * Callback for store-list clicks, given the item position and a Boolean flag.
 */
package com.brarono.body.bodyshape;

public interface StoreItemSelectedListener {
    public void onStoreItemSelected(int position, Boolean value);
}

/*
 * Forwards every scroll change of the watched view to the activity's exitAdapter through
 * handleScroll, ignoring the scroll positions themselves.
 */
package com.brarono.body.bodyshape;

import android.view.View;

class ScrollChangeListener implements View.OnScrollChangeListener {
    final Randy_MainActivity activity;

    ScrollChangeListener(Randy_MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.activity.exitAdapter.handleScroll();
    }
}

package com.brarono.body.bodyshape;

import android.view.View;

/**
 * Calls the adapter's handleScroll() on every scroll change, whatever the offsets.
 */
class ScrollRefreshListener implements View.OnScrollChangeListener {
    final ActivityStart activity;
    ScrollRefreshListener(ActivityStart outer) {activity=outer;}
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {activity.adapter.handleScroll();}
}

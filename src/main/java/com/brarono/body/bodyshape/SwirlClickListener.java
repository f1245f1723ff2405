/*
 * Click listener that builds a swirl filter from FilterFactory and hands it to the effects
 * activity to show.
 */
package com.brarono.body.bodyshape;

import android.view.View;

class SwirlClickListener implements android.view.View.OnClickListener {
    final Randy_EffectsActivity activity;

    SwirlClickListener(Randy_EffectsActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored, so the outcome depends only on the filter type named here.
     */
    @Override
    public void onClick(View view) {
        // Applies the SWIRL filter. gpuImageView.requestRender() always runs after applyFilter.
        activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.FilterType.SWIRL));
        activity.gpuImageView.requestRender();
    }
}

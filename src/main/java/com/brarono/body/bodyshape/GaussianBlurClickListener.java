/*
 * Click listener that builds a Gaussian blur filter from FilterFactory and hands it to the effects
 * activity to show.
 */
package com.brarono.body.bodyshape;

import android.view.View;

class GaussianBlurClickListener implements android.view.View.OnClickListener {
    final Randy_EffectsActivity activity;

    GaussianBlurClickListener(Randy_EffectsActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored, so the outcome depends only on the filter type named here.
     */
    @Override
    public void onClick(View view) {
        // Applies the GAUSSIAN_BLUR filter. gpuImageView.requestRender() always runs after applyFilter.
        activity.applyFilter(FilterFactory.createFilter(activity, FilterFactory.FilterType.GAUSSIAN_BLUR));
        activity.gpuImageView.requestRender();
    }
}

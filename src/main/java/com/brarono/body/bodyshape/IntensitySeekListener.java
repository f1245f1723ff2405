/*
 * Seek bar listener that passes each progress value straight to the current filter adjuster and
 * redraws the image. Touch start and stop do nothing.
 */
package com.brarono.body.bodyshape;

import android.widget.SeekBar;

class IntensitySeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final Randy_EffectsActivity activity;

    IntensitySeekListener(Randy_EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // There may be no adjustable filter; the adjust is skipped, but gpuImageView.requestRender() still
        // runs.
        if (activity.filterAdjuster != null) {
            activity.filterAdjuster.adjust(progress);
        }
        activity.gpuImageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

package com.brarono.body.bodyshape;

import android.widget.SeekBar;

class IntensitySeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final Randy_EffectsActivity activity;

    IntensitySeekListener(Randy_EffectsActivity randyeffectsactivity) {
        activity = randyeffectsactivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean flag) {
        // There may be no adjustable filter; the adjust is skipped, but gpuImageView.requestRender() still
        // runs.
        if (activity.filterAdjuster != null) {
            activity.filterAdjuster.adjust(i);
        }
        activity.gpuImageView.requestRender();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }
}

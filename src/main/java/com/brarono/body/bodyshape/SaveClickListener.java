package com.brarono.body.bodyshape;

import android.view.View;

class SaveClickListener implements android.view.View.OnClickListener {
    final Randy_EffectsActivity activity;

    SaveClickListener(Randy_EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // If gpuImageView.capture() throws, the shared bitmap keeps its old value and the activity
            // stays open.
            SharedBitmapHolder.currentBitmap = activity.gpuImageView.capture();
            activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

package com.brarono.body.bodyshape;

import android.view.View;

class OverlaySaveClickListener implements View.OnClickListener {
    final Randy_OverlaysActivity activity;
    OverlaySaveClickListener(Randy_OverlaysActivity a){activity = a;}
    public void onClick(View v) {
        // Hands the blended result to SharedBitmapHolder before the activity closes.
        SharedBitmapHolder.currentBitmap = activity.composedBitmap;
        activity.finish();
    }
}

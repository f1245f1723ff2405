/*
 * Click listener that locks the crop view to a fixed 16:9 ratio and marks its own ratio button.
 */
package com.brarono.body.bodyshape;

import android.view.View;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

class CropRatio16By9Listener implements android.view.View.OnClickListener {
    final Randy_crop_activity activity;

    CropRatio16By9Listener(Randy_crop_activity randy_crop_activity) {
        activity = randy_crop_activity;
    }

    @Override
    public void onClick(View view) {
        activity.crpImgView.setFixedAspectRatio(true);
        activity.crpImgView.setAspectRatio(16, 9);
        // The reset runs before this button's background is set, so the highlight added here is
        // the last change made.
        activity.resetButtonBackgrounds();
        activity.ratio16By9Button.setBackgroundResource(R.drawable.editor_crop_buttons);
    }
}

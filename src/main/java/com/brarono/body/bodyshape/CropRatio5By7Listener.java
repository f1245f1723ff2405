/*
 * Click listener that locks the crop view to a fixed 5:7 ratio and marks its own ratio button.
 */
package com.brarono.body.bodyshape;

import android.view.View;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

class CropRatio5By7Listener implements android.view.View.OnClickListener {
    final Randy_crop_activity activity;

    CropRatio5By7Listener(Randy_crop_activity randy_crop_activity) {
        activity = randy_crop_activity;
    }

    @Override
    public void onClick(View view) {
        activity.crpImgView.setFixedAspectRatio(true);
        activity.crpImgView.setAspectRatio(5, 7);
        // The reset runs before this button's background is set, so the highlight added here is
        // the last change made.
        activity.resetButtonBackgrounds();
        activity.ratio5By7Button.setBackgroundResource(R.drawable.editor_crop_buttons);
    }
}

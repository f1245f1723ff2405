/*
 * Click handler that loads one fixed overlay drawable, blends it over the base bitmap at the
 * current overlayAlpha, displays the result and shows the alpha seek bar.
 */
package com.brarono.body.bodyshape;

import android.graphics.BitmapFactory;
import android.view.View;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

class Overlay19ClickListener implements View.OnClickListener {
    final Randy_OverlaysActivity activity;
    Overlay19ClickListener(Randy_OverlaysActivity a){activity = a;}

    public void onClick(View v) {
        activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.a19);
        activity.composedBitmap = activity.blendOverlay(activity.baseBitmap, activity.overlayBitmap, activity.overlayAlpha);
        activity.mainImage.setImageBitmap(activity.composedBitmap);
        // The seek bar only becomes visible here, once an overlay has been chosen.
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}

/*
 * Click handler that decodes one fixed overlay drawable, blends it over the base bitmap at the
 * current overlayAlpha, shows the result and reveals the alpha seek bar.
 */
package com.brarono.body.bodyshape;

import android.graphics.BitmapFactory;
import android.view.View;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

class Overlay10ClickListener implements View.OnClickListener {
    final Randy_OverlaysActivity activity;
    Overlay10ClickListener(Randy_OverlaysActivity a){activity = a;}

    public void onClick(View v) {
        activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.a10);
        // composedBitmap holds the result that the save listener later hands on.
        activity.composedBitmap = activity.blendOverlay(activity.baseBitmap, activity.overlayBitmap, activity.overlayAlpha);
        activity.mainImage.setImageBitmap(activity.composedBitmap);
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}

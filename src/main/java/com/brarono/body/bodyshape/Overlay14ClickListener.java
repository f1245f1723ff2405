/*
 * Click handler that decodes overlay drawable a14, blends it over the activity's baseBitmap at the
 * activity's current overlayAlpha, and shows the result in mainImage.
 */
package com.brarono.body.bodyshape;

import android.graphics.BitmapFactory;
import android.view.View;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

class Overlay14ClickListener implements View.OnClickListener {
    final Randy_OverlaysActivity activity;

    Overlay14ClickListener(Randy_OverlaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The decoded overlay and the blend are stored in the activity's fields, replacing any
        // earlier overlay; the alpha seek bar is then shown.
        activity.overlayBitmap = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.a14);
        activity.composedBitmap = activity.blendOverlay(activity.baseBitmap,
                activity.overlayBitmap,
                activity.overlayAlpha);
        activity.mainImage.setImageBitmap(activity.composedBitmap);
        activity.alphaSeekBar.setVisibility(View.VISIBLE);
    }
}

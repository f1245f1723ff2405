/*
 * Reblends the current overlay whenever the alpha seek bar moves, and stores progress as
 * overlayAlpha so later overlay clicks reuse it.
 */
package com.brarono.body.bodyshape;

import android.widget.SeekBar;

class OverlaySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final Randy_OverlaysActivity activity;
    OverlaySeekBarListener(Randy_OverlaysActivity a){activity = a;}

    public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser) {
        // Progress becomes the alpha without scaling. fromUser is not checked, so changes made in
        // code also reblend.
        activity.overlayAlpha = progress;
        activity.composedBitmap = activity.blendOverlay(activity.baseBitmap, activity.overlayBitmap, activity.overlayAlpha);
        activity.mainImage.setImageBitmap(activity.composedBitmap);
    }
    public void onStartTrackingTouch(SeekBar seekBar) { }
    public void onStopTrackingTouch (SeekBar seekBar) { }
}

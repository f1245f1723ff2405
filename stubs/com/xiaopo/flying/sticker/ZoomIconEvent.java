package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Part of a small stand-in for the flying sticker library: dragging the icon scales and turns the
 * selected sticker about its centre.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.zoomFinished();
    }
}

package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Part of a small stand-in for the flying sticker library: the flip icon event; the icon mirrors
 * the selected sticker left to right.
 */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}

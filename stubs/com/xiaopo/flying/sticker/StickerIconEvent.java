package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Part of a small stand-in for the flying sticker library: what a corner icon does to the
 * selected sticker while it is dragged and when it is let go.
 */
public interface StickerIconEvent {
    /**
     * The library's interface also declares onActionDown.
     */
    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}

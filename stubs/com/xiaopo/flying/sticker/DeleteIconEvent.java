package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Part of a small stand-in for the flying sticker library: the icon removes the selected sticker.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}

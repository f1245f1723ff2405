package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * Part of a small stand-in for the flying sticker library: an icon drawn on one corner of the
 * selected sticker; touching it runs its event. The gravity picks the corner: 0 top left,
 * 1 top right, 2 bottom left, 3 bottom right (of the sticker's own, unturned frame).
 */
public class BitmapStickerIcon {
    final Drawable drawable;
    final int gravity;
    StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }
}

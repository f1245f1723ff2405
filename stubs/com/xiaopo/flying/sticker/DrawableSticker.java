package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * Part of a small stand-in for the flying sticker library: a sticker showing a given drawable.
 */
public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}

/*
 * Plain static fields with no locking or lifecycle: a value stays until another screen overwrites
 * it or the process ends.
 */
package com.brarono.body.bodyshape;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The one picture handed from screen to screen. Every screen reads and writes these static fields,
 * so a tool's result is what the next screen shows.
 */
public class SharedBitmapHolder {
    /**
     * The gallery pick, or null when the picture comes from the camera's temp.jpg.
     */
    public static Uri imageUri;
    public static Bitmap currentBitmap;
    /**
     * The tattoo or abs image that becomes the next sticker.
     */
    public static Bitmap stickerBitmap;
    public static boolean imageChanged;
}

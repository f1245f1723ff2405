/*
 * Multiplies by the display density and rounds; at density 2.75, 16 dp gives 44 px.
 */
package com.brarono.body.bodyshape;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels.
 */
public class DimensionUtils {
    public static int dpToPixels(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

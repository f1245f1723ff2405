/*
 * Builds anti-aliased Paint objects through a chained builder, and makes a repeating checkerboard
 * shader that the sliders draw behind semi-transparent colours.
 */
package com.brarono.body.bodyshape;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public class PaintFactory {
    public static PaintBuilder newPaintBuilder() {
        return new PaintBuilder();
    }

    public static class PaintBuilder {
        /**
         * The builder changes and returns a single Paint, so calling build twice returns the same
         * object.
         */
        private Paint paint;

        private PaintBuilder() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        public PaintBuilder setColor(int color) {
            paint.setColor(color);
            return this;
        }

        public PaintBuilder setStyle(Paint.Style style) {
            paint.setStyle(style);
            return this;
        }

        public PaintBuilder setStrokeWidth(float width) {
            paint.setStrokeWidth(width);
            return this;
        }

        public PaintBuilder setXfermode(PorterDuff.Mode mode) {
            paint.setXfermode(new PorterDuffXfermode(mode));
            return this;
        }

        public PaintBuilder setShader(Shader shader) {
            paint.setShader(shader);
            return this;
        }

        public Paint build() {
            return paint;
        }
    }

    private static Bitmap createCheckerBitmap(int size) {
        int color1 = 0xFFFFFFFF;
        int color2 = 0xFFD0D0D0;

        Paint paint = PaintFactory.newPaintBuilder().build();

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);

        // Splits the tile into a 2 x 2 grid with white and light grey on alternate diagonals;
        // since callers pass an even size, s is exactly half.
        int s = Math.round(size / 2.0f);
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                paint.setColor(((i + j) % 2 == 0) ? color1 : color2);
                bitmapCanvas.drawRect(i * s, j * s, (i + 1) * s, (j + 1) * s, paint);
            }
        }
        return bitmap;
    }

    public static Shader createCheckerShader(int size) {
        // Rounds the size down to an even number, with a minimum of 8; a request of 13 gives a 12
        // px tile, and a request of 5 gives 8.
        int checkerSize = Math.max(8, size / 2 * 2);
        return new BitmapShader(createCheckerBitmap(checkerSize),
                BitmapShader.TileMode.REPEAT,
                BitmapShader.TileMode.REPEAT);
    }
}

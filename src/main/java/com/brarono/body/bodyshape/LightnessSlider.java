/*
 * Overrides AbstractSliderView's drawBar, drawHandle and notifyValueChanged hooks, and uses its
 * value, handlerRadius, barBitmap and refreshLayout. The dialog builder calls setColor whenever
 * the picked colour changes, which moves the thumb and repaints the gradient; moving the thumb
 * sends the new value to the wheel through setLightness. The slider and the wheel each update the
 * other, and the wheel's own change check ends the exchange.
 */
package com.brarono.body.bodyshape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

/**
 * The bar varies the HSV value of the current color while hue and saturation stay fixed. The
 * chosen position is reported through setLightness.
 */
public class LightnessSlider extends AbstractSliderView {
    private int color;
    private AlphaListener colorPicker;
    private Paint clearPaint;
    private Paint gradientPaint = PaintFactory.newPaintBuilder().build();
    private Paint thumbPaint;

    public LightnessSlider(Context context) {
        super(context);
        PaintFactory.PaintBuilder builder = PaintFactory.newPaintBuilder();
        builder.setColor(Color.WHITE);
        builder.setXfermode(PorterDuff.Mode.CLEAR);
        this.clearPaint = builder.build();
        this.thumbPaint = PaintFactory.newPaintBuilder().build();
    }

    // Draws a brightness gradient of the current color across the bar.
    @Override
    protected void drawBar(Canvas canvas) {
        int barWidth = canvas.getWidth();
        int barHeight = canvas.getHeight();
        float[] hsv = new float[3];
        Color.colorToHSV(this.color, hsv);
        // Bands are at least 2 px wide and about 256 fit across, so a 1080 px bar uses 4 px bands.
        // The last band may overrun the width and is clipped.
        int step = Math.max(2, barWidth / 256);
        // i runs up to and including barWidth, so the right edge is always covered.
        for (int i = 0; i <= barWidth; i += step) {
            // Value runs from 0 (black) at the left edge to 1 at pixel barWidth-1.
            hsv[2] = (float) i / (barWidth - 1);
            // This HSVToColor call takes no alpha, so the gradient is opaque whatever the colour's
            // alpha.
            this.gradientPaint.setColor(Color.HSVToColor(hsv));
            canvas.drawRect(i, 0.0f, i + step, barHeight, this.gradientPaint);
        }
    }

    public void setColor(int color) {
        this.color = color;
        // The thumb position follows the colour's HSV value, so a dark colour puts the thumb near
        // the left.
        this.value = ColorAlphaMapper.toValue(color);
        // Before the bar bitmap exists, only the color and value are stored.
        if (this.barBitmap != null) {
            refreshLayout();
            invalidate();
        }
    }

    public void setColorPicker(AlphaListener colorPicker) {
        this.colorPicker = colorPicker;
    }

    @Override
    protected void notifyValueChanged(float value) {
        // With no listener set, changes are not reported.
        if (this.colorPicker != null) {
            this.colorPicker.setLightness(value);
        }
    }

    @Override
    protected void drawHandle(Canvas canvas, float x, float y) {
        // The thumb is filled with the colour at the slider's current value, not at the colour's
        // own value.
        this.thumbPaint.setColor(ColorAlphaMapper.toColor(this.color, this.value));
        // CLEAR punches a transparent disc, then the 75% fill leaves a transparent ring around the
        // thumb color.
        canvas.drawCircle(x, y, this.handlerRadius, this.clearPaint);
        canvas.drawCircle(x, y, this.handlerRadius * 0.75f, this.thumbPaint);
    }
}

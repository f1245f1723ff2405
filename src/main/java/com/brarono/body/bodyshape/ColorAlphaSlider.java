/*
 * Alpha slider: the bar shows the current colour fading from transparent at the left to opaque at
 * the right over a checkerboard, and the handle previews the colour at the chosen alpha. setColor
 * derives the slider position from the colour through ColorAlphaMapper, and every value change is
 * passed on to the AlphaListener.
 */
package com.brarono.body.bodyshape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

public class ColorAlphaSlider extends AbstractSliderView {
    private AlphaListener alphaListener;
    private Paint handlePaint;
    private Paint checkerPaint = PaintFactory.newPaintBuilder().build();
    private Paint gradientPaint = PaintFactory.newPaintBuilder().build();
    private Paint colorPaint;
    public int color;

    public ColorAlphaSlider(Context context) {
        super(context);
        // The CLEAR mode makes the outer handle circle erase the bar beneath it, leaving a
        // transparent ring around the preview disc.
        handlePaint = PaintFactory.newPaintBuilder()
                .setColor(Color.WHITE)
                .setXfermode(PorterDuff.Mode.CLEAR)
                .build();
        colorPaint = PaintFactory.newPaintBuilder().build();
    }

    @Override
    protected void createBuffers() {
        super.createBuffers();
        // The checker shader is rebuilt with the buffers because its tile size comes from
        // barHeight.
        checkerPaint.setShader(PaintFactory.createCheckerShader(barHeight / 2));
    }

    public void setColor(int color) {
        this.color = color;
        this.value = ColorAlphaMapper.fromColor(color);
        // Before the first layout only the colour and value are stored; the bar is drawn when the
        // view is first sized.
        if (barBitmap != null) {
            refreshLayout();
            invalidate();
        }
    }

    public void setColorPicker(AlphaListener listener) {
        this.alphaListener = listener;
    }

    @Override
    protected void drawBar(Canvas barCanvas) {
        int w = barCanvas.getWidth();
        float h = barCanvas.getHeight();
        barCanvas.drawRect(0, 0, w, h, checkerPaint);
        // Strips are at least 2 px wide; a 1024 px bar uses 4 px strips, each painted at alpha
        // round(x / (w - 1) * 255).
        int step = Math.max(2, w / 256);
        for (int x = 0; x <= w; x += step) {
            float stopX = x;
            gradientPaint.setColor(color);
            gradientPaint.setAlpha(Math.round((stopX / (w - 1)) * 255.0f));
            barCanvas.drawRect(x, 0, x + step, h, gradientPaint);
        }
    }

    @Override
    protected void drawHandle(Canvas canvas, float x, float y) {
        colorPaint.setColor(color);
        colorPaint.setAlpha(Math.round(255.0f * value));
        canvas.drawCircle(x, y, handlerRadius, handlePaint);
        // The checker disc only matters when the colour is partly transparent, since an opaque
        // disc would cover it.
        if (value < 1.0f) {
            canvas.drawCircle(x, y, 0.75F * handlerRadius, checkerPaint);
        }
        canvas.drawCircle(x, y, 0.75F * handlerRadius, colorPaint);
    }

    @Override
    protected void notifyValueChanged(float value) {
        if (alphaListener != null) {
            alphaListener.setAlphaValue(value);
        }
    }
}

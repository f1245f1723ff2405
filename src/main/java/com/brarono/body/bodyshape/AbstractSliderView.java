/*
 * Base for horizontal sliders that turn a touch position into a value from 0 to 1 and draw a bar
 * with a movable handle. onSizeChanged calls refreshLayout, which reads the sizes from resources,
 * rebuilds the bitmaps through createBuffers and has the subclass paint the bar once into
 * barBitmap. Each onDraw copies that cached bar and a subclass-drawn handle into bufferBitmap,
 * then onto the screen. Touches update value and report it through notifyValueChanged and, on
 * release, also through the listener.
 */
package com.brarono.body.bodyshape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

public abstract class AbstractSliderView extends View {
    protected Bitmap bufferBitmap;
    protected Canvas bufferCanvas;
    protected Bitmap barBitmap;
    protected Canvas barCanvas;
    protected int barHeight = 5;
    protected int handlerRadius = 20;
    protected float value = 1.0f;
    /**
     * Gap between each view edge and the bar; refreshLayout sets it to handlerRadius so the handle
     * centre's range matches the bar exactly.
     */
    protected int barInset;
    protected FloatValueListener valueListener;

    public AbstractSliderView(Context context) {
        super(context);
    }

    protected void createBuffers() {
        int width = getWidth();
        int height = getHeight();

        // The bar is rebuilt on every call; the view must be wider than 2 * barInset, since
        // Bitmap.createBitmap rejects a width of zero or less.
        barBitmap = Bitmap.createBitmap(width - 2 * barInset, barHeight, Bitmap.Config.ARGB_8888);
        barCanvas = new Canvas(barBitmap);

        // The full-size buffer is replaced, and the old one recycled, only when the view size has
        // changed.
        if (bufferBitmap == null
                || bufferBitmap.getWidth() != width
                || bufferBitmap.getHeight() != height) {
            if (bufferBitmap != null) {
                bufferBitmap.recycle();
            }
            bufferBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(bufferBitmap);
        }
    }

    protected void refreshLayout() {
        handlerRadius = dimenToPixels(R.dimen.default_slider_handler_radius);
        barHeight = dimenToPixels(R.dimen.default_slider_bar_height);
        // These must be set before createBuffers, which sizes the bar bitmap from barInset and
        // barHeight.
        barInset = handlerRadius;
        // Buffers are made again when there is no bar yet or the view's size has changed.
        if (barBitmap == null || bufferBitmap.getWidth() != getWidth()
                || bufferBitmap.getHeight() != getHeight()) {
            createBuffers();
        }
        // The bar is repainted even when the buffers were reused, so subclass changes such as a
        // new colour appear.
        drawBar(barCanvas);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (barBitmap == null || bufferCanvas == null) {
            return;
        }

        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        bufferCanvas.drawBitmap(barBitmap,
                barInset,
                (getHeight() - barBitmap.getHeight()) / 2,
                null);

        // Handle x spans [handlerRadius, width - handlerRadius]; with width 240, radius 20 and
        // value 0.5, x = 0.5 * 200 + 20 = 120.
        drawHandle(bufferCanvas, value * (getWidth() - 2 * handlerRadius) + handlerRadius, getHeight() / 2.0f);

        canvas.drawBitmap(bufferBitmap, 0, 0, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;

        // For UNSPECIFIED the raw spec is used, which equals its size because that mode's bits are
        // zero.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED: width = widthMeasureSpec; break;
            case MeasureSpec.AT_MOST: width = MeasureSpec.getSize(widthMeasureSpec); break;
            case MeasureSpec.EXACTLY: width = MeasureSpec.getSize(widthMeasureSpec); break;
        }
        mode = MeasureSpec.getMode(heightMeasureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED: height = heightMeasureSpec; break;
            case MeasureSpec.AT_MOST: height = MeasureSpec.getSize(heightMeasureSpec); break;
            case MeasureSpec.EXACTLY: height = MeasureSpec.getSize(heightMeasureSpec); break;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (barBitmap != null) {
                    // With barInset 20 and a 200 px bar, x = 70 gives 0.25; values past either end
                    // are clamped to 0 or 1.
                    value = (event.getX() - barInset) / barBitmap.getWidth();
                    value = Math.max(0, Math.min(value, 1.0f));
                    notifyValueChanged(value);
                    invalidate();
                }
                break;
            // Release notifies the subclass again and then the listener, even when no move changed
            // the value.
            case MotionEvent.ACTION_UP:
                notifyValueChanged(value);
                if (valueListener != null) {
                    valueListener.onScaleChanged(value);
                }
                invalidate();
                break;
        }
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }

    public void setOnValueChangedListener(FloatValueListener listener) {
        this.valueListener = listener;
    }
    protected abstract void notifyValueChanged(float value);
    protected abstract void drawBar(Canvas barCanvas);
    protected abstract void drawHandle(Canvas canvas, float x, float y);
    protected int dimenToPixels(int resourceId) {
        return getResources().getDimensionPixelSize(resourceId);
    }
}

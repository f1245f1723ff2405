/*
 * Keeps the picked colour as hsv plus alpha. setColor and the AlphaListener setters change these
 * and redraw the wheel bitmap; touches change only hue and saturation. Every change except
 * setColor rebuilds color from hsv and alpha and reports it. The bitmap and the draw parameters
 * exist only after onSizeChanged, so no drawing happens before the first layout. The geometry is
 * sized from the view's smaller side and the ring density.
 */
package com.brarono.body.bodyshape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel of the colour dialog. It draws the Wheel of the chosen theme into a square bitmap
 * centred in the view, selects the circle nearest a touch and reports the colour, with the
 * lightness and alpha that the dialog's sliders set.
 */
public class ColorWheelView extends View implements AlphaListener {
    private Wheel wheel;
    private DrawParams params = new DrawParams();
    private int density;
    // Hue and saturation of the selected circle, and the lightness as HSV value.
    private float[] hsv = new float[3];
    /**
     * Held as 0..1, the same scale the alpha slider uses.
     */
    private float alpha = 1.0f;
    /**
     * The reported colour int; it stays 0 until setColor is called or a change is reported.
     */
    private int color;
    private Bitmap wheelBitmap;
    /**
     * These offsets centre the square bitmap inside a view that is not square.
     */
    private float offsetX, offsetY;
    private Paint markerPaint = PaintFactory.newPaintBuilder().setStyle(Paint.Style.STROKE).build();
    private ColorChangeListener changeListener;
    private ColorSelectListener selectListener;

    public ColorWheelView(Context context, AlphaListener.DialogTheme theme, int density) {
        super(context);
        this.wheel = WheelFactory.create(theme);
        this.density = density;
    }

    public int getSelectedColor() {
        return color;
    }

    // Selects the given colour exactly, alpha included, without reporting it.
    public void setColor(int color) {
        // The int is stored as given instead of being rebuilt from hsv, so getSelectedColor
        // returns exactly this value.
        this.color = color;
        Color.colorToHSV(color, hsv);
        alpha = ColorAlphaMapper.fromColor(color);
        drawWheel();
    }

    public void setOnColorChangedListener(ColorChangeListener listener) {
        changeListener = listener;
    }

    public void setOnColorSelectedListener(ColorSelectListener listener) {
        selectListener = listener;
    }

    @Override
    public void setLightness(float lightness) {
        // Only the value changes; hue and saturation keep the last circle picked.
        hsv[2] = lightness;
        drawWheel();
        colorChanged();
    }

    @Override
    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        drawWheel();
        colorChanged();
    }

    private void colorChanged() {
        // Alpha is scaled to 0..255, so 0.5 becomes Math.round(127.5), which is 128.
        color = Color.HSVToColor(Math.round(255.0f * alpha), hsv);
        if (changeListener != null) {
            changeListener.onColorChanged(color);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 1000x600 view, side is 600, offsetX is 200 and offsetY is 0.
        int side = Math.min(w, h);
        // A new bitmap and canvas are made on every size change, and the old ones are dropped.
        wheelBitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        params.canvas = new Canvas(wheelBitmap);
        offsetX = (w - side) / 2.0f;
        offsetY = (h - side) / 2.0f;
        // Circles are sized so the rings fill the square; the flower's outer circles are 1.5 times
        // circleSize, so the wheel radius leaves that much room.
        float half = side / 2.0f;
        // With side 600 and density 10: half is 300, circleSize is 15, wheelRadius is 300 - 22.5 =
        // 277.5 and strokeWidth is 1.5.
        params.circleSize = half / density / 2.0f;
        params.wheelRadius = half - 1.5f * params.circleSize;
        params.strokeWidth = params.circleSize / 10.0f;
        params.density = density;
        drawWheel();
    }

    // Redraws the wheel with the current lightness and alpha; waits for the first layout.
    private void drawWheel() {
        if (wheelBitmap == null) {
            return;
        }
        // The wheel draws onto the same bitmap each time, so the old circles are erased first.
        wheelBitmap.eraseColor(Color.TRANSPARENT);
        // The current lightness and alpha are copied into the shared DrawParams, so the wheel
        // receives them on every redraw.
        params.lightness = hsv[2];
        params.alpha = alpha;
        wheel.setParams(params);
        wheel.reset();
        invalidate();
    }

    // The circle nearest the point, in wheel bitmap coordinates.
    private ColorItem nearestItem(float x, float y) {
        // Returns null when the wheel has no items; on equal distances the earlier item wins.
        ColorItem nearest = null;
        for (ColorItem item : wheel.getItems()) {
            if (nearest == null || item.distanceSq(x, y) < nearest.distanceSq(x, y)) {
                nearest = item;
            }
        }
        return nearest;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onSizeChanged has made the bitmap.
        if (wheelBitmap == null) {
            return;
        }
        canvas.drawBitmap(wheelBitmap, offsetX, offsetY, null);
        // The marker sits on the circle nearest the point where hue and saturation put the colour.
        double angle = Math.toRadians(hsv[0]);
        float half = wheelBitmap.getWidth() / 2.0f;
        ColorItem item = nearestItem(half + (float) (hsv[1] * params.wheelRadius * Math.cos(angle)),
                half + (float) (hsv[1] * params.wheelRadius * Math.sin(angle)));
        if (item != null) {
            // A black ring on light colours and a white ring on dark ones, so the marker stays
            // visible.
            markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
            markerPaint.setStrokeWidth(params.circleSize / 5.0f);
            canvas.drawCircle(item.x + offsetX, item.y + offsetY, params.circleSize / 2.0f, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Touch points are moved into bitmap coordinates by subtracting the centring
                // offsets.
                ColorItem item = nearestItem(event.getX() - offsetX, event.getY() - offsetY);
                // Moving within one circle changes nothing, so no report is made for it.
                if (item != null && (item.hsv[0] != hsv[0] || item.hsv[1] != hsv[1])) {
                    hsv[0] = item.hsv[0];
                    hsv[1] = item.hsv[1];
                    colorChanged();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (selectListener != null) {
                    // The colour is reported here even when the touch changed nothing.
                    selectListener.onColorSelected(color);
                }
                break;
        }
        // Returning true keeps the view receiving the later events of the gesture.
        return true;
    }
}

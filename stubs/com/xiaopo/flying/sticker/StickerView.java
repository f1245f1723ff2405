package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of a small stand-in for the flying sticker library: a layer that draws its stickers over
 * whatever lies behind it. The selected sticker gets a border and the corner icons; touching a
 * sticker selects it and dragging moves it, touching an icon runs the icon's event.
 */
public class StickerView extends View {
    private static final int NONE = 0, DRAG = 1, ICON = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;
    // The touched sticker's matrix and the touch point at the last ACTION_DOWN.
    private final Matrix downMatrix = new Matrix();
    private float downX, downY;
    private OnStickerOperationListener listener;
    private Sticker current;
    private BitmapStickerIcon currentIcon;
    private boolean locked;
    private boolean constrained;
    private int mode = NONE;
    private boolean moved;
    private Sticker lastTapped;
    private long lastTapTime;

    /**
     * Told what happens to stickers; a sticker touched down is also selected.
     */
    public interface OnStickerOperationListener {
        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerAdded(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        iconPaint.setColor(0x80000000);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    /**
     * Must be set before any sticker is added or touched: every callback in this stub is made
     * without a null check, whereas the library's view skips its callbacks when no listener is
     * set.
     */
    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Adds the sticker scaled to fit half the view and centred (position 1; the only placement
     * offered), and selects it.
     */
    public void addSticker(Sticker sticker, int position) {
        // Uses the view's present size, so before layout the scale comes out 0; the library's
        // addSticker waits for layout by posting itself, and places the sticker by position
        // (centre or an edge), which this stub never reads.
        float scale = Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight());
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
        listener.onStickerAdded(sticker);
    }

    /**
     * Locked, the view ignores touches (they go to the views behind it) and shows no selection.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /**
     * Constrained, a dragged sticker's centre is kept inside the view.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /**
     * The selected sticker (the one last added or touched), or null.
     */
    public Sticker getCurrentSticker() {
        return current;
    }

    /**
     * Leaves no sticker selected, so the view draws no border or icon.
     */
    public void deselectCurrentSticker() {
        current = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current == null || locked) {
            return;
        }
        float[] c = corners(current);
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        int half = Math.round(iconRadius * 0.75f);
        for (BitmapStickerIcon icon : icons) {
            int x = Math.round(c[2 * icon.gravity]);
            int y = Math.round(c[2 * icon.gravity + 1]);
            canvas.drawCircle(x, y, iconRadius, iconPaint);
            icon.drawable.setBounds(x - half, y - half, x + half, y + half);
            icon.drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                currentIcon = findIcon(x, y);
                if (currentIcon != null) {
                    mode = ICON;
                } else {
                    current = findSticker(x, y);
                    invalidate();
                    if (current == null) {
                        // Nothing hit: the touch goes on to the views behind.
                        mode = NONE;
                        return false;
                    }
                    mode = DRAG;
                    listener.onStickerTouchedDown(current);
                }
                downMatrix.set(current.matrix);
                return true;
            case MotionEvent.ACTION_MOVE:
                moved |= Math.hypot(x - downX, y - downY) > touchSlop;
                if (mode == ICON) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (mode == DRAG) {
                    drag(x - downX, y - downY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == ICON) {
                    currentIcon.iconEvent.onActionUp(this, event);
                } else if (mode == DRAG && moved) {
                    listener.onStickerDragFinished(current);
                } else if (mode == DRAG) {
                    listener.onStickerClicked(current);
                    if (current == lastTapped && event.getEventTime() - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
                        listener.onStickerDoubleTapped(current);
                    }
                    lastTapped = current;
                    lastTapTime = event.getEventTime();
                }
                mode = NONE;
                invalidate();
                return true;
            // Other actions land here, so a second finger does nothing; the library's view zooms
            // and turns the selected sticker with a two-finger pinch.
            default:
                return true;
        }
    }

    private void drag(float dx, float dy) {
        current.matrix.set(downMatrix);
        current.matrix.postTranslate(dx, dy);
        if (constrained) {
            float[] c = current.map(current.getWidth() / 2f, current.getHeight() / 2f);
            current.matrix.postTranslate(Math.max(0, Math.min(c[0], getWidth())) - c[0],
                    Math.max(0, Math.min(c[1], getHeight())) - c[1]);
        }
    }

    /**
     * Scales and turns the selected sticker about its centre, following the touch from where it
     * went down.
     */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        float[] c = {current.getWidth() / 2f, current.getHeight() / 2f};
        downMatrix.mapPoints(c);
        float dx = event.getX() - c[0], dy = event.getY() - c[1];
        float scale = (float) (Math.hypot(dx, dy) / Math.hypot(downX - c[0], downY - c[1]));
        float degrees = (float) Math.toDegrees(Math.atan2(dy, dx) - Math.atan2(downY - c[1], downX - c[0]));
        current.matrix.set(downMatrix);
        current.matrix.postScale(scale, scale, c[0], c[1]);
        current.matrix.postRotate(degrees, c[0], c[1]);
    }

    void zoomFinished() {
        listener.onStickerZoomFinished(current);
    }

    void removeCurrentSticker() {
        Sticker removed = current;
        stickers.remove(removed);
        current = null;
        listener.onStickerDeleted(removed);
    }

    void flipCurrentSticker() {
        current.flipped = !current.flipped;
        listener.onStickerFlipped(current);
    }

    /**
     * The sticker's corners on the view, in icon gravity order: top left, top right, bottom left,
     * bottom right.
     */
    private float[] corners(Sticker sticker) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        return sticker.map(0, 0, w, 0, 0, h, w, h);
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (current == null) {
            return null;
        }
        float[] c = corners(current);
        for (BitmapStickerIcon icon : icons) {
            if (Math.hypot(x - c[2 * icon.gravity], y - c[2 * icon.gravity + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    /**
     * The topmost sticker under the point, or null.
     */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}

/*
 * Wheels keep one of these per circle and update it in place. ColorWheelView scans them by squared
 * distance to find the circle nearest a point.
 */
package com.brarono.body.bodyshape;

/**
 * One circle drawn by a wheel: its center and its HSV colour.
 */
public class ColorItem {
    public float x, y;
    public float[] hsv = new float[3];

    public ColorItem(float x, float y, float[] hsv) {
        update(x, y, hsv);
    }

    // hsv is copied, so wheels can pass their reused buffer.
    public void update(float x, float y, float[] hsv) {
        this.x = x;
        this.y = y;
        System.arraycopy(hsv, 0, this.hsv, 0, 3);
    }

    /**
     * Squared distance skips the square root but orders points the same way as true distance.
     */
    public float distanceSq(float px, float py) {
        return (x - px) * (x - px) + (y - py) * (y - py);
    }
}

/*
 * Mutable bundle of a canvas and drawing values that a Wheel stores and returns through setParams
 * and getParams.
 */
package com.brarono.body.bodyshape;

import android.graphics.Canvas;

public class DrawParams {
    public Canvas canvas;

    public float alpha, circleSize;
    public float lightness;
    public float wheelRadius;
    public float strokeWidth;

    public int density;
}

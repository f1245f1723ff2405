package com.brarono.body.bodyshape;

import android.graphics.Canvas;

/**
 * Plain mutable holder of drawing values, passed to a Wheel through setParams.
 */
public class DrawParams {
    public Canvas canvas;

    public float posX, posY;
    public float radius;
    public float scale;
    public float alpha;

    public int color;
}

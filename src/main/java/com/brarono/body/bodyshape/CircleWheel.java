/*
 * Sets spacingRatio to zero, so RadialPatternDrawer's ring layout draws every circle at the same
 * size.
 */
package com.brarono.body.bodyshape;

/**
 * Color picker that lays out circles in rings like RadialPatternDrawer, but all of one size: with
 * no spacing ratio, no ring's circles grow or shrink.
 */
public class CircleWheel extends RadialPatternDrawer {
    public CircleWheel() {
        spacingRatio = 0f;
    }
}

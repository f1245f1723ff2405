/*
 * Base Wheel implementation holding the DrawParams and the ColorItem list; setting new params
 * clears the items, and getParams creates default params if none were set.
 */
package com.brarono.body.bodyshape;

import java.util.ArrayList;
import java.util.List;

public abstract class ColorPickerBase implements Wheel {
    protected DrawParams colorModel;
    protected List<ColorItem> items = new ArrayList<ColorItem>();

    @Override
    public void setParams(DrawParams params) {
        this.colorModel = params;
        items.clear();
    }

    @Override
    public DrawParams getParams() {
        if (colorModel == null) {
            colorModel = new DrawParams();
        }
        return colorModel;
    }

    @Override
    public List<ColorItem> getItems() {
        return items;
    }

    protected int getAlphaValue() {
        // Maps alpha from 0..1 to alpha 0..255. For example, 0.5 gives 128.
        return Math.round(255.0f * colorModel.alpha);
    }

    /**
     * Rounds to the nearest whole number and never returns less than 1; if penSize exceeds
     * maxDistance, asin gives NaN, which the int cast turns into 0, so the result is 1.
     */
    protected int estimateStepCount(float maxDistance, float penSize) {
        return Math.max(1, (int) (3.063052912151454 / Math.asin(penSize / maxDistance) + 0.5));
    }
}

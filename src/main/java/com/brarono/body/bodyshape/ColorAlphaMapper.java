/*
 * Used by ColorWheelView and LightnessSlider to move between colour ints and the 0..1 alpha and
 * HSV value that the sliders work in.
 */
package com.brarono.body.bodyshape;

import android.graphics.Color;

/**
 * Reads and changes the alpha and HSV value of colour ints for the colour sliders.
 */
public class ColorAlphaMapper {
    // Alpha as 0..1, so 0x80112233 gives about 0.5.
    public static float fromColor(int color) {
        return Color.alpha(color) / 255.0f;
    }

    // HSV value as 0..1.
    public static float toValue(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    // The colour with its HSV value replaced; hue, saturation and alpha stay.
    public static int toColor(int color, float value) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = value;
        // The int is rebuilt with the old alpha; for example, value 0 gives black at the colour's
        // original alpha.
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}

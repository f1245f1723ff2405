/*
 * Links the colour dialog's sliders to the wheel: each slider pushes its 0..1 value through this
 * interface, and the wheel rebuilds the picked colour from it.
 */
package com.brarono.body.bodyshape;

/**
 * Receives the lightness and alpha set on the colour dialog's sliders. The colour wheel view
 * implements it; DialogTheme picks the wheel pattern.
 */
public interface AlphaListener {
    enum DialogTheme { FLOWER, CIRCLE }

    void setAlphaValue(float alpha);

    void setLightness(float lightness);
}

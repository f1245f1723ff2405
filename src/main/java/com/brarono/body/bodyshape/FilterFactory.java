/*
 * createFilter turns each FilterType into a new GPUImage filter. FilterAdjuster wraps one such
 * filter and, by checking its class, maps a 0..100 slider percent straight onto that filter's
 * parameter range. Randy_EffectsActivity builds an adjuster for each newly applied filter, so a
 * filter and its adjuster are replaced together.
 */
package com.brarono.body.bodyshape;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;

/**
 * Builds the GPUImage filter for each tool of the enhance and effects screens, and maps a 0 to 100
 * slider onto the filter's own setting.
 */
public class FilterFactory {

    /**
     * One constant for each tool button; each constant maps to exactly one filter class below.
     */
    public enum FilterType {
        CONTRAST, BRIGHTNESS, SATURATION, SHARPEN, SWIRL, RGB, DILATION, EXPOSURE, KUWAHARA,
        FALSE_COLOR, COLOR_BALANCE, GAUSSIAN_BLUR, LEVELS_FILTER_MIN, BULGE_DISTORTION
    }

    /**
     * A new filter of the given type, with GPUImage's default settings.
     */
    public static GPUImageFilter createFilter(Context context, FilterType type) {
        // A null type throws NullPointerException from the switch.
        switch (type) {
            case CONTRAST:
                return new GPUImageContrastFilter();
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter();
            case SATURATION:
                return new GPUImageSaturationFilter();
            case SHARPEN:
                return new GPUImageSharpenFilter();
            case SWIRL:
                return new GPUImageSwirlFilter();
            case RGB:
                return new GPUImageRGBFilter();
            case DILATION:
                return new GPUImageDilationFilter();
            case EXPOSURE:
                return new GPUImageExposureFilter();
            case KUWAHARA:
                return new GPUImageKuwaharaFilter();
            case FALSE_COLOR:
                return new GPUImageFalseColorFilter();
            case COLOR_BALANCE:
                return new GPUImageColorBalanceFilter();
            case GAUSSIAN_BLUR:
                return new GPUImageGaussianBlurFilter();
            // Creates an ordinary levels filter; FilterAdjuster moves only its min.
            case LEVELS_FILTER_MIN:
                return new GPUImageLevelsFilter();
            // Covers BULGE_DISTORTION, and any constant added later without its own case.
            default:
                return new GPUImageBulgeDistortionFilter();
        }
    }

    /**
     * Turns a slider's percent into the setting of one filter. Progress 50 is the neutral value
     * for contrast, brightness, saturation, sharpness and exposure.
     */
    public static class FilterAdjuster {
        /**
         * Set once; an adjuster always acts on the filter it was created with.
         */
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        /**
         * Sets the filter from percent 0..100; a filter without a setting (dilation) is left as
         * it is.
         */
        public void adjust(int percent) {
            // Each class has its own range, and 50 lands in the middle of it: contrast 0..2 (50
            // gives 1), brightness -1..1 (0), saturation 0..2 (1), sharpness -4..4 (0), swirl
            // angle 0..2 (1), red 0..1 (0.5, the other channels untouched), exposure -10..10 (0),
            // blur size 0..2 (1), levels min 0..0.5, bulge scale -1..1 (0). The Kuwahara radius is
            // cast down, so 50 gives 5.5 and then 5, and 10 is reached only at 100. For colour
            // balance, 75 gives midtones {0.5, 0, -0.5}; for false colour, 50 gives grey 0.25.
            if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percent, 0f, 2f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percent, -1f, 1f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percent, 0f, 2f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percent, -4f, 4f));
            } else if (filter instanceof GPUImageSwirlFilter) {
                ((GPUImageSwirlFilter) filter).setAngle(range(percent, 0f, 2f));
            } else if (filter instanceof GPUImageRGBFilter) {
                ((GPUImageRGBFilter) filter).setRed(range(percent, 0f, 1f));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(percent, -10f, 10f));
            } else if (filter instanceof GPUImageKuwaharaFilter) {
                ((GPUImageKuwaharaFilter) filter).setRadius((int) range(percent, 1f, 10f));
            } else if (filter instanceof GPUImageFalseColorFilter) {
                // The dark end of the two-colour map goes from black to mid grey.
                float grey = range(percent, 0f, 0.5f);
                ((GPUImageFalseColorFilter) filter).setFirstColor(new float[]{grey, grey, grey});
            } else if (filter instanceof GPUImageColorBalanceFilter) {
                // Below 50 the midtones turn cooler (blue), above 50 warmer (red).
                float shift = range(percent, -1f, 1f);
                ((GPUImageColorBalanceFilter) filter).setMidtones(new float[]{shift, 0f, -shift});
            } else if (filter instanceof GPUImageGaussianBlurFilter) {
                ((GPUImageGaussianBlurFilter) filter).setBlurSize(range(percent, 0f, 2f));
            } else if (filter instanceof GPUImageLevelsFilter) {
                // Raises the black point; mid (gamma) and max stay at 1.
                ((GPUImageLevelsFilter) filter).setMin(range(percent, 0f, 0.5f), 1f, 1f);
            } else if (filter instanceof GPUImageBulgeDistortionFilter) {
                ((GPUImageBulgeDistortionFilter) filter).setScale(range(percent, -1f, 1f));
            }
        }

        // 0 gives start, 100 gives end.
        private static float range(int percent, float start, float end) {
            // A percent outside 0..100 extrapolates; for contrast, 150 gives 3.
            return start + (end - start) * percent / 100f;
        }
    }
}

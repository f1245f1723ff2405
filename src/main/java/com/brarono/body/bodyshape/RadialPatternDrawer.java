/*
 * Paints a color wheel of concentric rings of dots onto colorModel.canvas and keeps the items list
 * in step with it, one ColorItem per dot. Ring distances grow evenly from 0 out to wheelRadius,
 * and each ring's dot count is capped at twice the density. Existing items are updated in place
 * and new ones appended, so repeated resets reuse entries.
 */
package com.brarono.body.bodyshape;

import android.graphics.Color;
import android.graphics.Paint;

public class RadialPatternDrawer extends ColorPickerBase {
    private float[] hsvBuffer = new float[3];
    private Paint paint = PaintFactory.newPaintBuilder().build();
    float spacingRatio = 1.2f;

    // Draws rings of colored circles around the canvas center and records their positions.
    @Override
    public void reset() {
        int itemCount = items.size();
        float centerX = colorModel.canvas.getWidth() / 2.0f;
        int extent = colorModel.density;
        float indent = colorModel.strokeWidth;
        float offset = colorModel.wheelRadius;
        float limit = colorModel.circleSize;
        int index = 0;
        for (int i = 0; i < extent; i++) {
            // With extent 5 and offset 100, the rings sit at distances 0, 25, 50, 75 and 100.
            float level = (float) i / (extent - 1) * offset;
            float maxRadius = 1.5f + indent;
            // The adjustment is negative for rings below extent / 2 and positive above it; ring 0
            // gets none, and the result is never allowed below indent + 1.5.
            float minRadius = i == 0 ? 0.0f : ((i - extent / 2.0f) / extent) * (spacingRatio * limit);
            float radius = Math.max(maxRadius, limit + minRadius);
            // With a density of 5, no ring gets more than 10 dots, whatever estimateStepCount
            // returns.
            int steps = Math.min(estimateStepCount(level, radius), 2 * extent);
            for (int step = 0; step < steps; step++) {
                double theta = 2 * Math.PI * step / steps;
                // (i + 1) % 2 is 1 for even i, so rings 0, 2, 4 are turned by half a step,
                // staggering their dots against the neighbouring rings.
                double theta2 = theta + Math.PI / steps * ((i + 1) % 2);
                float x = (float) (level * Math.cos(theta2)) + centerX;
                float y = (float) (level * Math.sin(theta2)) + centerX;
                // Hue is the angle in degrees, saturation is the ring's share of offset, and value
                // is fixed from colorModel.lightness.
                hsvBuffer[0] = (float) ((180.0d * theta2) / Math.PI);
                hsvBuffer[1] = level / offset;
                hsvBuffer[2] = colorModel.lightness;
                paint.setColor(Color.HSVToColor(hsvBuffer));
                paint.setAlpha(getAlphaValue());
                colorModel.canvas.drawCircle(x, y, radius - indent, paint);
                // The list only grows: a new dot is appended past the current count, and entries
                // left over from an earlier, larger pattern stay in it.
                if (index >= itemCount) {
                    items.add(new ColorItem(x, y, hsvBuffer));
                } else {
                    items.get(index).update(x, y, hsvBuffer);
                }
                index++;
            }
        }
    }
}

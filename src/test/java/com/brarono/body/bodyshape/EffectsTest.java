/*
 * Drives the effects screen under Robolectric. A photo is placed in
 * SharedBitmapHolder.currentBitmap, the screen's buttons install a GPUImage filter, and the seek
 * bar is checked to set one field of that filter linearly from a minimum at progress 0 to a
 * maximum at 100. field() reads that field by reflection. The first test follows the round trip
 * from the editor: done finishes the effects screen and replaces the holder's bitmap, which the
 * editor shows once restarted. The second test shows that back leaves the holder as it was.
 */
package com.brarono.body.bodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import bodyeditor.body.breastenlarger.hourglass.figure.R;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    @Test
    public void effectChosenWithStrengthAndCapturedPictureHandedBack() throws Exception {
        Bitmap photo = Screens.picture(60, 40);
        SharedBitmapHolder.currentBitmap = photo;
        ActivityController<Randy_editor> control = Robolectric.buildActivity(Randy_editor.class).setup();
        Randy_editor editor = control.get();
        editor.findViewById(R.id.effects).performClick();
        // The editor is paused and stopped as it would be when covered, so restart().resume()
        // below is the point where it must show the bitmap handed back.
        control.pause().stop();
        Randy_EffectsActivity effects = Screens.next(editor, Randy_EffectsActivity.class);
        effects.findViewById(R.id.bulge).performClick();
        ((SeekBar) effects.findViewById(R.id.seek)).setProgress(75);
        GPUImageFilter filter = effects.gpuImageView.getFilter();
        assertTrue(filter instanceof GPUImageBulgeDistortionFilter);
        // Progress 75 on the bulge range -1 to 1 gives -1 + 2 × 0.75 = 0.5.
        assertEquals(0.5f, field(filter, "scale"), 1e-4f);
        effects.findViewById(R.id.done).performClick();

        assertTrue(effects.isFinishing());
        Bitmap out = SharedBitmapHolder.currentBitmap;
        // Done must put a new bitmap object in the holder, though its pixels still equal the
        // photo's.
        assertNotSame(photo, out);
        assertTrue(out.sameAs(photo));
        control.restart().resume();
        assertSame(out, ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap());
    }

    @Test
    public void eachEffectButtonBuildsItsFilterAndTheBarSetsIt() throws Exception {
        Bitmap photo = Screens.picture(60, 40);
        SharedBitmapHolder.currentBitmap = photo;
        Randy_EffectsActivity effects = Robolectric.buildActivity(Randy_EffectsActivity.class).setup().get();
        SeekBar bar = effects.findViewById(R.id.seek);
        // Each row holds the button id, the filter class it must install, the field read by
        // field(), and the values expected at progress 0 and at progress 100; for example,
        // exposure runs from -10 to 10.
        Object[][] rows = {
                {R.id.swirl, GPUImageSwirlFilter.class, "angle", 0f, 2f},
                {R.id.rgb, GPUImageRGBFilter.class, "red", 0f, 1f},
                {R.id.exposure, GPUImageExposureFilter.class, "exposure", -10f, 10f},
                {R.id.kuwahara, GPUImageKuwaharaFilter.class, "radius", 1f, 10f},
                {R.id.false_color, GPUImageFalseColorFilter.class, "firstColor", 0f, 0.5f},
                {R.id.color_balance, GPUImageColorBalanceFilter.class, "midtones", -1f, 1f},
                {R.id.gaussian_blur, GPUImageGaussianBlurFilter.class, "blurSize", 0f, 2f},
                {R.id.levels, GPUImageLevelsFilter.class, "min", 0f, 0.5f},
                {R.id.bulge, GPUImageBulgeDistortionFilter.class, "scale", -1f, 1f},
        };
        for (Object[] row : rows) {
            effects.findViewById((Integer) row[0]).performClick();
            GPUImageFilter filter = effects.gpuImageView.getFilter();
            assertEquals(row[1], filter.getClass());
            bar.setProgress(0);
            assertEquals((Float) row[3], field(filter, (String) row[2]), 1e-4f);
            bar.setProgress(100);
            assertEquals((Float) row[4], field(filter, (String) row[2]), 1e-4f);
            // The same button again keeps the filter and its setting.
            effects.findViewById((Integer) row[0]).performClick();
            assertSame(filter, effects.gpuImageView.getFilter());
            assertEquals((Float) row[4], field(filter, (String) row[2]), 1e-4f);
        }
        // Dilation has no row: only its class is checked, and moving the bar with it selected must
        // not throw.
        effects.findViewById(R.id.dilation).performClick();
        assertEquals(GPUImageDilationFilter.class, effects.gpuImageView.getFilter().getClass());
        bar.setProgress(30);

        // Back finishes without handing anything back, so the holder keeps the very same photo
        // object.
        effects.findViewById(R.id.btn_bck).performClick();
        assertTrue(effects.isFinishing());
        assertSame(photo, SharedBitmapHolder.currentBitmap);
    }

    /**
     * Reads a private field of the filter by name. An array field, such as a colour vector, yields
     * its first element; any other field must be a Number, or the cast throws.
     */
    private static float field(Object filter, String name) throws Exception {
        Field field = filter.getClass().getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(filter);
        return value instanceof float[] ? ((float[]) value)[0] : ((Number) value).floatValue();
    }
}

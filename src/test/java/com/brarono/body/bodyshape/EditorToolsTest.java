/*
 * Opens each editor tool from Randy_editor through tool(), works its controls and checks what Done
 * or Back leaves in SharedBitmapHolder. The crop, orientation and enhance screens are covered, as
 * are the enhance filter mapping and leaving the slim/trim screen. Pictures, navigation and idling
 * come from Screens, and touches and filter settings from PerfectMeToolsTest. Every test sets the
 * shared picture first, because it is static and each screen reads it on creation.
 */
package com.brarono.body.bodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.edmodo.cropper.cropwindow.edge.Edge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import bodyeditor.body.breastenlarger.hourglass.figure.R;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {
    /**
     * Every crop button; all but cutom show their ratio as text "w:h", which the loop parses.
     */
    private static final int[] CROP_BUTTONS = {R.id.cutom, R.id.square, R.id.ratio1, R.id.ratio2, R.id.ratio3,
            R.id.ratio4, R.id.ratio5, R.id.ratio6, R.id.ratio7, R.id.ratio8, R.id.ratio9, R.id.ratio10,
            R.id.ratio11, R.id.ratio12, R.id.ratio13, R.id.ratio14, R.id.ratio15};
    private static final int[] ENHANCE_BARS = {R.id.coseek, R.id.brseek, R.id.saseek, R.id.shseek};
    /**
     * Pairs of filter class name and setting field, at 2i and 2i+1, in the order of ENHANCE_BARS.
     */
    private static final String[] ENHANCE = {"Contrast", "contrast", "Brightness", "brightness",
            "Saturation", "saturation", "Sharpen", "sharpness"};

    /** The editor on the given picture, its tool button tapped, and the tool that opens. */
    private static <T extends Activity> T tool(Bitmap picture, int button, Class<T> type) {
        // Set before the editor is built, since the editor reads it when it is created.
        SharedBitmapHolder.currentBitmap = picture;
        Randy_editor editor = Robolectric.buildActivity(Randy_editor.class).setup().get();
        editor.findViewById(button).performClick();
        return Screens.next(editor, type);
    }

    /** A finger drawn along the bar from its left end to its right end. */
    private static void slide(SeekBar bar) {
        // Dragged from x = 0 to the full width at mid-height, so the bar ends at its maximum.
        int y = bar.getHeight() / 2;
        PerfectMeToolsTest.touch(bar, MotionEvent.ACTION_DOWN, 0, y);
        PerfectMeToolsTest.touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth(), y);
        PerfectMeToolsTest.touch(bar, MotionEvent.ACTION_UP, bar.getWidth(), y);
    }

    /**
     * Compares the four 8-bit channels, from bit 0 (blue) to bit 24 (alpha), each within 4, to
     * allow for resampling.
     */
    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(expected >>> shift & 0xff, actual >>> shift & 0xff, 4);
        }
    }

    @Test
    public void cropRatiosFixTheWindowAndDoneHandsTheCropBack() {
        Randy_crop_activity crop = tool(Screens.picture(200, 150), R.id.crop, Randy_crop_activity.class);
        for (int id : CROP_BUTTONS) {
            TextView button = crop.findViewById(id);
            button.performClick();
            for (int other : CROP_BUTTONS) {
                // Only the tapped button carries the selected background; every other button shows
                // the plain one.
                assertEquals(other == id ? R.drawable.editor_crop_buttons : R.drawable.editor_compare_button,
                        shadowOf(crop.findViewById(other).getBackground()).getCreatedFromResId());
            }
            if (id != R.id.cutom) {
                // The crop window drawn over the picture.
                String[] ratio = button.getText().toString().split(":");
                // The crop window's edges match the text; for example, "16:9" gives about 1.78.
                assertEquals(Float.parseFloat(ratio[0]) / Float.parseFloat(ratio[1]), Edge.getWidth() / Edge.getHeight(), 0.01);
            }
        }
        // The loop ends on ratio15, so the window is left at 16:9.
        assertDoneHandsBackTheWindow(crop, 16 / 9f);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cropOnAPhoneScreenHandsBackTheWindowThatWasShown() {
        Randy_crop_activity crop = tool(Screens.picture(480, 640), R.id.crop, Randy_crop_activity.class);
        crop.findViewById(R.id.ratio3).performClick();
        assertDoneHandsBackTheWindow(crop, 2 / 3f);
    }

    /** Done hands back the picture under the crop window: its ratio, its width and a corner pixel. */
    private static void assertDoneHandsBackTheWindow(Randy_crop_activity crop, float ratio) {
        Bitmap shown = crop.cr_btmp;
        // Window coordinates are in pixels of cr_btmp, the bitmap shown under it, so they index it
        // directly.
        RectF window = crop.crpImgView.getActualCropRect();
        crop.findViewById(R.id.done).performClick();
        Bitmap cropped = SharedBitmapHolder.currentBitmap;
        assertTrue(crop.isFinishing());
        assertEquals(ratio, (float) cropped.getWidth() / cropped.getHeight(), 0.05);
        assertEquals(Math.round(window.width()), cropped.getWidth(), 1);
        assertNear(shown.getPixel((int) window.left + 1, (int) window.top + 1), cropped.getPixel(1, 1));
    }

    @Test
    public void cropFitsThePictureToTheScreenWidthOrTheHeightLeft() {
        Randy_crop_activity crop = tool(Screens.picture(20, 20), R.id.crop, Randy_crop_activity.class);
        // The screen is 320x470; 102 px off the height leave a 320x368 box.
        int[][] cases = {{640, 300, 320, 150}, {100, 100, 320, 320}, {200, 736, 100, 368}, {50, 100, 184, 368}};
        for (int[] c : cases) {
            Bitmap fitted = crop.scaleBitmap(Screens.picture(c[0], c[1]), 102);
            assertEquals(c[2], fitted.getWidth());
            assertEquals(c[3], fitted.getHeight());
        }
    }

    @Test
    public void orientationTurnsAndFlipsAndDoneHandsItBack() {
        Bitmap picture = Screens.picture(40, 20);
        Randy_oriantation_activity tool = tool(picture, R.id.orientation, Randy_oriantation_activity.class);
        // The left turn takes 40x20 to 20x40: the top-right pixel goes to the top-left, and the
        // top-left to the bottom-left.
        tool.findViewById(R.id.leftrotate).performClick();
        assertEquals(20, tool.bitmap.getWidth());
        assertNear(picture.getPixel(39, 0), tool.bitmap.getPixel(0, 0));
        assertNear(picture.getPixel(0, 0), tool.bitmap.getPixel(0, 39));
        // Turning right undoes the left turn, so (39,0) is back in place.
        tool.findViewById(R.id.rightrotate).performClick();
        assertEquals(40, tool.bitmap.getWidth());
        assertNear(picture.getPixel(39, 0), tool.bitmap.getPixel(39, 0));
        tool.findViewById(R.id.horizontalflip).performClick();
        assertNear(picture.getPixel(39, 0), tool.bitmap.getPixel(0, 0));
        // After both flips, (0,0) holds what was the bottom-right pixel.
        tool.findViewById(R.id.verticalflip).performClick();
        assertNear(picture.getPixel(39, 19), tool.bitmap.getPixel(0, 0));
        Bitmap edited = tool.bitmap;
        tool.findViewById(R.id.done).performClick();
        // Done hands back the tool's own bitmap object, not a copy.
        assertSame(edited, SharedBitmapHolder.currentBitmap);
        assertTrue(tool.isFinishing());
    }

    @Test
    public void enhanceBarsBuildTheirFilterAndDoneHandsTheCaptureBack() throws Exception {
        Bitmap picture = Screens.picture(60, 40);
        Randy_enhance_Activity tool = tool(picture, R.id.enhancer, Randy_enhance_Activity.class);
        // The values at each bar's right end: contrast 2, brightness 1, saturation 2, sharpness 4.
        float[] top = {2, 1, 2, 4};
        for (int i = 0; i < 4; i++) {
            slide((SeekBar) tool.findViewById(ENHANCE_BARS[i]));
            GPUImageFilter filter = tool.gpuImageView.getFilter();
            // Each bar installs its own filter type on the view.
            assertEquals("GPUImage" + ENHANCE[2 * i] + "Filter", filter.getClass().getSimpleName());
            assertEquals(top[i], (Float) PerfectMeToolsTest.setting(filter, ENHANCE[2 * i + 1]), 1e-6);
        }
        tool.findViewById(R.id.en_done).performClick();
        assertTrue(tool.isFinishing());
        // The handed-back capture is a new bitmap whose pixels equal the original here.
        assertNotSame(picture, SharedBitmapHolder.currentBitmap);
        assertTrue(SharedBitmapHolder.currentBitmap.sameAs(picture));
    }

    @Test
    public void enhanceAdjusterMapsTheBarOntoEachRangeAndLeavesDilationAlone() throws Exception {
        // Values at progress 0 and 100 for the first four filter types: contrast 0 to 2,
        // brightness -1 to 1, saturation 0 to 2 and sharpness -4 to 4.
        float[] ends = {0, 2, -1, 1, 0, 2, -4, 4};
        for (int i = 0; i < 4; i++) {
            // Relies on FilterType's first four values being in the same order as ENHANCE; no
            // context is passed.
            GPUImageFilter filter = FilterFactory.createFilter(null, FilterFactory.FilterType.values()[i]);
            FilterFactory.FilterAdjuster adjuster = new FilterFactory.FilterAdjuster(filter);
            for (int end = 0; end < 2; end++) {
                adjuster.adjust(100 * end);
                assertEquals(ends[2 * i + end], (Float) PerfectMeToolsTest.setting(filter, ENHANCE[2 * i + 1]), 1e-6);
            }
        }
        GPUImageFilter dilation = new GPUImageDilationFilter();
        new FilterFactory.FilterAdjuster(dilation).adjust(100);
        // runOnDraw holds the queued changes, so an empty list shows the adjuster left dilation
        // alone.
        java.lang.reflect.Field pending = GPUImageFilter.class.getDeclaredField("runOnDraw");
        pending.setAccessible(true);
        assertTrue(((List<?>) pending.get(dilation)).isEmpty());
    }

    @Test
    public void backFromAToolKeepsThePicture() {
        Bitmap picture = Screens.picture(60, 40);
        Randy_crop_activity crop = tool(picture, R.id.crop, Randy_crop_activity.class);
        crop.findViewById(R.id.ratio15).performClick();
        crop.findViewById(R.id.btn_bck_cro).performClick();
        // The editor under the crop screen comes back; no second editor is stacked.
        Intent editor = shadowOf(crop).getNextStartedActivity();
        assertEquals(Randy_editor.class.getName(), editor.getComponent().getClassName());
        // The editor is brought back with REORDER_TO_FRONT, which reuses the instance below
        // instead of stacking a new one.
        assertTrue((editor.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        Randy_oriantation_activity turn = tool(picture, R.id.orientation, Randy_oriantation_activity.class);
        turn.findViewById(R.id.leftrotate).performClick();
        turn.findViewById(R.id.btn_bck_ori).performClick();
        Randy_enhance_Activity enhance = tool(picture, R.id.enhancer, Randy_enhance_Activity.class);
        slide((SeekBar) enhance.findViewById(R.id.coseek));
        enhance.findViewById(R.id.en_bck).performClick();
        for (Activity tool : new Activity[]{crop, turn, enhance}) {
            assertTrue(tool.isFinishing());
        }
        assertSame(picture, SharedBitmapHolder.currentBitmap);

        Randy_SlimTrimActivity slim = Robolectric.buildActivity(Randy_SlimTrimActivity.class).setup().get();
        // Runs the runnable posted in onCreate, so the bitmap and guide view exist before Next is
        // tapped.
        Screens.idle();
        slim.findViewById(R.id.next).performClick();
        ((SeekBar) slim.findViewById(R.id.seek)).setProgress(0);
        slim.findViewById(R.id.btn_bck).performClick();
        assertTrue(slim.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(slim).getResultCode());
        assertSame(picture, SharedBitmapHolder.currentBitmap);
    }
}

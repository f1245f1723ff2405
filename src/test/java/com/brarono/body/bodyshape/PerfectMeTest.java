/*
 * Follows a gallery photo from the second screen into the sticker screen, where a tattoo and an
 * abs sticker are laid on, then back into the editor with the flattened result. The photo is a
 * solid green JPEG, read through SharedBitmapHolder.imageUri with no current bitmap set. The
 * result must match the sticker root's size, show the photo away from the stickers, and mix the
 * abs sticker at 40 % over the tattoo.
 */
package com.brarono.body.bodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

@RunWith(RobolectricTestRunner.class)
public class PerfectMeTest {

    @Test
    public void stickersAreFlattenedWithPhotoIntoEditor() throws Exception {
        Randy_set_line.useCurrentBitmap = true;
        Randy_set_line.showDone = false;
        Randy_set_line.defaultMode = "1";
        // A green photo picked from the gallery.
        Bitmap green = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.rgb(0, 200, 0));
        File picked = Screens.writeJpeg(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"), green);
        SharedBitmapHolder.imageUri = Uri.fromFile(picked);
        // The holder has no bitmap, so the picture must come from the URI.
        SharedBitmapHolder.currentBitmap = null;

        Randy_second_activity second =
                Robolectric.buildActivity(Randy_second_activity.class).setup().get();
        second.findViewById(R.id.btn_Perfact_me).performClick();
        Randy_perfact_me perfect = Screens.next(second, Randy_perfact_me.class);

        perfect.findViewById(R.id.btn_tatto).performClick();
        Screens.idle();
        RecyclerView tattoos = perfect.findViewById(R.id.rv_tattoo);
        assertEquals(3, tattoos.getAdapter().getItemCount());
        tattoos.getChildAt(0).performClick();

        perfect.findViewById(R.id.btn_Abs).performClick();
        Screens.idle();
        assertEquals(View.GONE, tattoos.getVisibility());
        RecyclerView abs = perfect.findViewById(R.id.rv_abs);
        SeekBar alpha = perfect.findViewById(R.id.sb_abs);
        assertEquals(View.VISIBLE, alpha.getVisibility());
        // The abs opacity bar starts at 100, full strength, before it is lowered to 40.
        assertEquals(100, alpha.getProgress());
        abs.getChildAt(1).performClick();
        alpha.setProgress(40);

        View root = perfect.findViewById(R.id.fl_root);
        // The root's size is read before done is pressed, because the flattened result must match
        // it rather than the 400 × 300 photo.
        int width = root.getWidth();
        int height = root.getHeight();
        perfect.findViewById(R.id.btn_donep).performClick();
        assertTrue(perfect.isFinishing());
        Randy_editor editor = Screens.next(perfect, Randy_editor.class);
        ImageView shown = editor.findViewById(R.id.image);
        Bitmap result = SharedBitmapHolder.currentBitmap;
        assertSame(result, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        assertEquals(width, result.getWidth());
        assertEquals(height, result.getHeight());
        int cx = result.getWidth() / 2;
        int cy = result.getHeight() / 2;
        // The photo beside the stickers, the abs sticker at 40 % over the tattoo.
        assertTrue(isGreen(result.getPixel(5, cy)));
        int middle = result.getPixel(cx, cy);
        // Both sticker bitmaps are sampled at (75, 75) and compared with the result's centre; for
        // example, abs red 200 over tattoo red 50 gives 0.4 × 200 + 0.6 × 50 = 110, within 4.
        int absColour = Randy_perfact_me.absBitmap.getPixel(75, 75), under = Randy_perfact_me.tattooBitmap.getPixel(75, 75);
        assertEquals(0.4 * Color.red(absColour) + 0.6 * Color.red(under), Color.red(middle), 4);
        assertEquals(0.4 * Color.green(absColour) + 0.6 * Color.green(under), Color.green(middle), 4);
    }

    /**
     * The loose thresholds let JPEG noise around the pure green of 0, 200, 0 still pass.
     */
    private static boolean isGreen(int c) {
        return Color.green(c) > 150 && Color.red(c) < 60 && Color.blue(c) < 60;
    }
}

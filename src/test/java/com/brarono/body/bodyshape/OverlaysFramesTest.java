/*
 * Covers the overlay and frame screens opened from the editor, each of which hands its result back
 * through SharedBitmapHolder.currentBitmap. open() seeds the holder, builds the editor and follows
 * one of its buttons. The overlay test waits for thumbnails that fill in after the screen starts,
 * then checks that a higher opacity strengthens the overlay's effect; blendOverlay is also tested
 * directly on solid colours. The frame test checks that the last tapped frame is stretched over
 * the photo and that the photo shows through the frame's middle.
 */
package com.brarono.body.bodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

@RunWith(RobolectricTestRunner.class)
public class OverlaysFramesTest {

    @Test
    public void overlayAtChosenOpacityIsHandedBack() throws Exception {
        Bitmap photo = Screens.picture(120, 90);
        Randy_OverlaysActivity overlays = open(R.id.overlays, Randy_OverlaysActivity.class, photo);
        View first = overlays.findViewById(R.id.o1), last = overlays.findViewById(R.id.o20);
        // Thumbnails arrive after startup, so this polls up to 200 × 50 ms, about 10 seconds,
        // idling the looper each time until the last one is a bitmap.
        for (int i = 0; i < 200 && !(last.getBackground() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            Screens.idle();
        }
        Bitmap thumb = ((BitmapDrawable) first.getBackground()).getBitmap();
        assertEquals(206, thumb.getWidth());
        assertEquals(Color.WHITE, thumb.getPixel(1, 1));
        assertTrue(last.getBackground() instanceof BitmapDrawable);

        overlays.findViewById(R.id.o9).performClick();
        SeekBar bar = overlays.findViewById(R.id.seek);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Green at the centre of the 120 × 90 photo is sampled from the preview before the bar
        // goes to 255, so it records the starting opacity.
        int weak = Color.green(shown(overlays).getPixel(60, 45));
        bar.setProgress(255);
        overlays.findViewById(R.id.done).performClick();

        assertTrue(overlays.isFinishing());
        Bitmap out = SharedBitmapHolder.currentBitmap;
        assertEquals(120, out.getWidth());
        assertEquals(90, out.getHeight());
        // The green overlay lifts the green, more so at full opacity.
        int base = Color.green(photo.getPixel(60, 45));
        assertTrue(weak > base + 5);
        assertTrue(Color.green(out.getPixel(60, 45)) > weak + 5);
    }

    @Test
    public void blendKeepsBaseSizeAndMovesWithAlpha() {
        Bitmap base = solid(40, 30, Color.BLUE);
        SharedBitmapHolder.currentBitmap = base;
        Randy_OverlaysActivity overlays = Robolectric.buildActivity(Randy_OverlaysActivity.class).setup().get();
        Bitmap red = solid(10, 10, Color.RED);
        // The overlay is a 10 × 10 red square on a 40 × 30 base; at alpha 0 the result is the base
        // unchanged, at the base's size.
        Bitmap none = overlays.blendOverlay(base, red, 0);
        assertEquals(40, none.getWidth());
        assertEquals(30, none.getHeight());
        assertTrue(none.sameAs(base));
        // The far corner (39, 29) is tinted as well, so the overlay is stretched over the whole
        // base. Alpha 128 gives red of about 255 × 128 / 255 = 128 and blue of about 255 × 127 /
        // 255 = 127, within 3.
        int half = overlays.blendOverlay(base, red, 128).getPixel(39, 29);
        assertEquals(128, Color.red(half), 3);
        assertEquals(127, Color.blue(half), 3);
        assertEquals(Color.RED, overlays.blendOverlay(base, red, 255).getPixel(20, 15));

        // Back leaves the holder on the very same base bitmap.
        overlays.findViewById(R.id.btn_bck).performClick();
        assertTrue(overlays.isFinishing());
        assertSame(base, SharedBitmapHolder.currentBitmap);
    }

    @Test
    public void lastTappedFrameIsLaidOverAndHandedBack() throws Exception {
        Bitmap photo = Screens.picture(60, 80);
        Randy_FramesActivity frames = open(R.id.frames, Randy_FramesActivity.class, photo);
        RecyclerView list = frames.findViewById(R.id.rv_frame);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        assertTrue(((ImageView) row.findViewById(R.id.imgwater)).getDrawable() instanceof BitmapDrawable);
        // Row 1 is tapped first, then row 0; only the last tap counts, so frameNames[0] is the
        // expected frame.
        row.performClick();
        list.getChildAt(0).performClick();
        frames.findViewById(R.id.done).performClick();

        assertTrue(frames.isFinishing());
        Bitmap out = SharedBitmapHolder.currentBitmap;
        assertEquals(60, out.getWidth());
        assertEquals(80, out.getHeight());
        // The frame's opaque edge, stretched over the photo; its open middle shows the photo.
        Bitmap frame = BitmapFactory.decodeStream(frames.getAssets().open("frame/" + frames.frameNames[0]));
        // The frame's corners land on the photo's corners (0, 0) and (59, 79), so the frame is
        // scaled to 60 × 80, while the centre (30, 40) keeps the photo's own pixel.
        assertEquals(frame.getPixel(0, 0), out.getPixel(0, 0));
        assertEquals(frame.getPixel(frame.getWidth() - 1, frame.getHeight() - 1), out.getPixel(59, 79));
        assertEquals(photo.getPixel(30, 40), out.getPixel(30, 40));
    }

    /**
     * Seeds the holder, opens the editor on it and follows the given button to the screen of the
     * given type.
     */
    private static <T extends android.app.Activity> T open(int button, Class<T> type, Bitmap photo) {
        SharedBitmapHolder.currentBitmap = photo;
        Randy_editor editor = Robolectric.buildActivity(Randy_editor.class).setup().get();
        editor.findViewById(button).performClick();
        return Screens.next(editor, type);
    }

    private static Bitmap shown(android.app.Activity screen) {
        Drawable drawable = ((ImageView) screen.findViewById(R.id.image)).getDrawable();
        return ((BitmapDrawable) drawable).getBitmap();
    }

    private static Bitmap solid(int width, int height, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }
}

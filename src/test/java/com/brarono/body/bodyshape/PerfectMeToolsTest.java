/*
 * Robolectric tests for the tools opened from Randy_perfact_me: the waist bulge tool and the
 * slim/trim and shape tools. perfectMe writes a 320x400 picture to temp.jpg, builds the screen and
 * records its root as photo. open clicks a tool button, checks the snapshot handed over in
 * SharedBitmapHolder.currentBitmap, keeps the started intent in asked and builds the tool from it.
 * returned delivers the tool's result back to that same request. So every test calls them in that
 * order: perfectMe, then open, then returned. touch and setting drive gestures and read filter
 * state without a GPU.
 */
package com.brarono.body.bodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

import bodyeditor.body.breastenlarger.hourglass.figure.R;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@RunWith(RobolectricTestRunner.class)
public class PerfectMeToolsTest {
    /**
     * The intent open peeked at; returned hands it to receiveResult so the result goes to that
     * request's code.
     */
    private Intent asked;
    /**
     * The screen's root before any tattoo is loaded; open compares the snapshot against it.
     */
    private Bitmap photo;

    /**
     * Clears imageUri and writes temp.jpg before the screen is built, the state the app is in
     * after a photo was taken into temp.jpg.
     */
    private Randy_perfact_me perfectMe() throws Exception {
        SharedBitmapHolder.imageUri = null;
        Screens.mountCard();
        Screens.writeJpeg(new File(Environment.getExternalStorageDirectory(), "temp.jpg"), Screens.picture(320, 400));
        Randy_perfact_me me = Robolectric.buildActivity(Randy_perfact_me.class).setup().get();
        // Runs the main looper's queued work, so the picture is loaded and laid out before the
        // root is captured.
        Screens.idle();
        photo = me.captureRoot();
        // Loaded after the capture, so photo holds the picture without the tattoo and its icons.
        me.loadTattoo(0);
        return me;
    }

    /**
     * The tool behind the button, opened for result 3; the snapshot it gets shows the photo where
     * the selected tattoo's top left icon was drawn.
     */
    private <T extends Activity> T open(Randy_perfact_me me, int button, Class<T> tool) {
        // The tattoo occupies a centred square half the view's shorter side; for a 320x400 view,
        // side is 160, so x = 80 - 4 = 76 and y = 120 - 4 = 116, just outside its top left corner.
        float w = me.stickerView.getWidth(), h = me.stickerView.getHeight(), side = Math.min(w, h) / 2;
        int x = Math.round((w - side) / 2) - 4, y = Math.round((h - side) / 2) - 4;
        me.findViewById(button).performClick();
        // Equal pixels mean the snapshot was taken without the icon drawn over the photo.
        assertEquals(photo.getPixel(x, y), SharedBitmapHolder.currentBitmap.getPixel(x, y));
        // Peeked, not taken, so Screens.next can still remove and follow the same intent.
        assertEquals(3, shadowOf(me).peekNextStartedActivityForResult().requestCode);
        asked = shadowOf(me).peekNextStartedActivity();
        return Screens.next(me, tool);
    }

    /** The tool's result fed back to Randy_perfact_me; the picture it then shows. */
    private Bitmap returned(Randy_perfact_me me, Activity tool) {
        // The tool must have finished with RESULT_OK before its result intent is passed on.
        assertTrue(tool.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
        shadowOf(me).receiveResult(asked, Activity.RESULT_OK, shadowOf(tool).getResultIntent());
        // The cast fails the test if mainImage holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) me.mainImage.getDrawable()).getBitmap();
    }

    /**
     * Takes x,y pairs, one per pointer, with ids 0, 1, … in order; an odd trailing value is
     * dropped by n = length / 2. Both times are 0, and precision is 1.
     */
    static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A filter's private setting, as the GPU would get it. */
    static Object setting(Object filter, String name) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, not inherited
        // ones; an absent name throws NoSuchFieldException and fails the test.
        Field f = filter.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(filter);
    }

    @Test
    public void waistBulgeFollowsDragPinchAndBarAndItsCaptureReturns() throws Exception {
        // One drag sets the bulge centre and a pinch widens it. Then the bar sets its strength and
        // keeps the radius, and done returns the picture.
        Randy_perfact_me me = perfectMe();
        Randy_BodyShap waist = open(me, R.id.btn_waist, Randy_BodyShap.class);
        Bitmap snapshot = SharedBitmapHolder.currentBitmap;
        GPUImageView image = waist.findViewById(R.id.image);
        View screen = waist.getWindow().getDecorView();
        float w = image.getWidth(), h = image.getHeight();
        touch(screen, MotionEvent.ACTION_DOWN, 100, 100);
        touch(screen, MotionEvent.ACTION_MOVE, 160, 150);
        touch(screen, MotionEvent.ACTION_UP, 160, 150);
        Object bulge = image.getFilter();
        assertEquals("GPUImageBulgeDistortionFilter", bulge.getClass().getSimpleName());
        // The centre is the drag's end divided by the view size; on a 320-wide view x = 160 / 320
        // = 0.5.
        assertEquals(new PointF(160 / w, 150 / h), setting(bulge, "center"));
        assertEquals(0.25f, setting(bulge, "radius"));

        touch(screen, MotionEvent.ACTION_DOWN, 100, 150);
        // The pointer index 1 goes in the action's index bits, above bit 8, so this is the second
        // finger going down.
        touch(screen, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100, 150, 200, 150);
        // The fingers start 100 apart and each step moves both 5 outwards; after 10 steps they are
        // at 50 and 250, 200 apart.
        for (int i = 1; i <= 10; i++) {
            touch(screen, MotionEvent.ACTION_MOVE, 100 - 5 * i, 150, 200 + 5 * i, 150);
        }
        touch(screen, MotionEvent.ACTION_POINTER_UP | 1 << 8, 50, 150, 250, 150);
        touch(screen, MotionEvent.ACTION_UP, 50, 150);
        bulge = image.getFilter();
        float radius = (Float) setting(bulge, "radius");
        // The spread doubled, so the radius must have grown from 0.25 but stay within 0.75.
        assertTrue(radius > 0.25f && radius <= 0.75f);
        PointF centre = (PointF) setting(bulge, "center");
        assertTrue(centre.x >= 50 / w && centre.x <= 100 / w);
        assertEquals(150 / h, centre.y, 1e-6);

        ((SeekBar) waist.findViewById(R.id.seek)).setProgress(8);
        // Progress 8 gives scale 0.8, one tenth per step.
        assertEquals(0.8f, (Float) setting(image.getFilter(), "scale"), 1e-6);
        assertEquals(radius, setting(image.getFilter(), "radius"));

        waist.findViewById(R.id.done).performClick();
        Bitmap shown = returned(me, waist);
        assertNotSame(snapshot, shown);
        // The returned picture is a new bitmap but has the same pixels as the snapshot.
        assertTrue(shown.sameAs(snapshot));
    }

    @Test
    public void waistBarAfterATapSetsTheBulge() throws Exception {
        // The holder is set directly, so the tool is built without Randy_perfact_me and with no
        // drag before the bar moves.
        SharedBitmapHolder.currentBitmap = Screens.picture(64, 64);
        Randy_BodyShap waist = Robolectric.buildActivity(Randy_BodyShap.class).setup().get();
        touch(waist.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, 30, 30);
        touch(waist.getWindow().getDecorView(), MotionEvent.ACTION_UP, 30, 30);
        ((SeekBar) waist.findViewById(R.id.seek)).setProgress(3);
        GPUImageView image = waist.findViewById(R.id.image);
        // A tap alone is enough for the bar to act: progress 3 gives scale 0.3.
        assertEquals(0.3f, (Float) setting(image.getFilter(), "scale"), 1e-6);
    }

    /** Slim/trim (vertical guides, red grows rightwards) and shape (horizontal, green grows downwards). */
    @Test
    public void slimTrimAndShapeWidenThePartBetweenTheGuides() throws Exception {
        // Mode 1 drags the right vertical guide of Randy_SlimTrimActivity. Mode 2 drags the bottom
        // horizontal guide of Randy_shape. Each pass builds a fresh Randy_perfact_me.
        for (int mode = 1; mode <= 2; mode++) {
            boolean across = mode == 1;
            Randy_perfact_me me = perfectMe();
            Class<? extends Randy_SlimTrimActivity> type = across ? Randy_SlimTrimActivity.class : Randy_shape.class;
            Randy_SlimTrimActivity tool = open(me, across ? R.id.btn_part : R.id.btn_shape, type);
            // Draws the guide view once, as a displayed frame would, before touching it.
            frame(tool.lineView);
            int guide = across ? GuideLineView.rightLineX : GuideLineView.bottomLineY;
            // The guide is dragged 15 px inwards, towards the picture's middle, and the static
            // position must follow.
            int moved = guide - 15;
            float[] from = across ? new float[]{guide, GuideLineView.handleY} : new float[]{GuideLineView.handleX, guide};
            float[] to = across ? new float[]{moved, GuideLineView.handleY} : new float[]{GuideLineView.handleX, moved};
            touch(tool.lineView, MotionEvent.ACTION_DOWN, from);
            touch(tool.lineView, MotionEvent.ACTION_MOVE, to);
            touch(tool.lineView, MotionEvent.ACTION_UP, to);
            assertEquals(moved, across ? GuideLineView.rightLineX : GuideLineView.bottomLineY);

            tool.findViewById(R.id.next).performClick();
            Screens.idle();
            SeekBar bar = tool.findViewById(R.id.seek);
            bar.setProgress(bar.getMax());
            // Draws the shape view after the bar moves, so done captures the frame at full
            // strength.
            frame(tool.shapeView);
            tool.findViewById(R.id.done).performClick();
            // tool.bitmap is read before the result is delivered, as the picture the tool worked
            // on.
            Bitmap before = tool.bitmap, shown = returned(me, tool);
            assertEquals(before.getWidth(), shown.getWidth());
            assertEquals(before.getHeight(), shown.getHeight());
            // The part inside the guide now reaches past it: what lay further in shows there.
            int at = moved + bar.getMax() / 2 - 2;
            assertTrue(shade(before, across, at) - shade(shown, across, at) > 8);
        }
    }

    private static int shade(Bitmap b, boolean across, int at) {
        // Red grows to the right and green downwards in Screens.picture, so a lower shade means
        // content from nearer the origin.
        return across ? Color.red(b.getPixel(at, b.getHeight() / 2)) : Color.green(b.getPixel(b.getWidth() / 2, at));
    }

    /** What the display does each frame: the view draws itself. */
    private static void frame(View view) {
        // The bitmap matches the view's size; a view not yet laid out, with zero width or height,
        // makes createBitmap throw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}

/*
 * Robolectric checks of the picture rules behind the shaping tools. Two fitting helpers must agree
 * on every size. BodyShapeView must rescale four colour strips in both modes. GuideLineView must
 * clamp dragged guides inside the picture and apart from each other. BitmapUtils must sample large
 * files down and turn them by EXIF. Guide positions, handle radius and handle coordinates are
 * static fields of GuideLineView, so tests set or read them directly. Each test therefore depends
 * only on what it set itself just before.
 */
package com.brarono.body.bodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BodyShapeRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fittingKeepsRatioInsideLimitsAndEnlargesSmallPictures() {
        // {picture width, height, fitted width, height} within 300x400.
        int[][] cases = {
                {600, 300, 300, 150}, // too wide
                {600, 1600, 150, 400}, // too wide, then too tall
                {200, 800, 100, 400}, // too tall
                {100, 200, 200, 400}, // small, tall and narrow: fills the height
                {100, 140, 285, 400}, // small and taller than the box: fills the height
                {200, 150, 300, 225}, // small otherwise: fills the width
        };
        for (int[] c : cases) {
            Bitmap picture = Bitmap.createBitmap(c[0], c[1], Bitmap.Config.ARGB_8888);
            // Both fitters must produce the same size for each case.
            for (Bitmap fitted : new Bitmap[] {Randy_set_line.scaleBitmap(picture, 300, 400),
                    Randy_thin_tall_editor.scaleToFit(picture, 300, 400)}) {
                assertEquals(c[0] + "x" + c[1], c[2], fitted.getWidth());
                assertEquals(c[0] + "x" + c[1], c[3], fitted.getHeight());
            }
        }
        // A null picture gives null from both fitters rather than an exception.
        assertNull(Randy_set_line.scaleBitmap(null, 300, 400));
        assertNull(Randy_thin_tall_editor.scaleToFit(null, 300, 400));
    }

    @Test
    public void stripsBetweenGuidesWidenOrNarrowAndKeepTheSize() {
        // Mode "1" lays the strips along x and mode "2" lays the same strips along y, so one set
        // of numbers checks both.
        for (String mode : new String[] {"1", "2"}) {
            // Guides at 60 and 140 of 200, so the strips are 0-60, 60-100, 100-140 and 140-200.
            GuideLineView.leftLineX = GuideLineView.topLineY = 60;
            GuideLineView.rightLineX = GuideLineView.bottomLineY = 140;
            int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
            Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            for (int t = 0; t < 200; t++) {
                for (int s = 0; s < 200; s++) {
                    int colour = colours[t < 60 ? 0 : t < 100 ? 1 : t < 140 ? 2 : 3];
                    // t picks the strip: it is the x coordinate in mode "1" and the y coordinate
                    // in mode "2".
                    picture.setPixel(mode.equals("1") ? t : s, mode.equals("1") ? s : t, colour);
                }
            }
            SeekBar seek = new SeekBar(context);
            // Built only after the statics are set, since BodyShapeView reads the guide positions
            // when it is constructed.
            BodyShapeView view = new BodyShapeView(context, picture, mode, seek);
            // Progress 70 of 100: the middle strips grow by 20 each, the outer ones shrink.
            seek.setProgress(70);
            // The result is read after a draw, which is where this test expects the current
            // progress to be applied.
            view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
            // Worked example: progress 70 on the default max of 100 is an offset of +20. The outer
            // cuts move from 60 to 40 and from 140 to 160, while the centre stays at 100. Both
            // middle strips become 60 wide and both outer strips 40, still 200 in all.
            assertStrips(view.getResultBitmap(), mode, colours, 40, 100, 160);
            // Progress 30: the middle strips narrow by 20, the outer ones widen.
            seek.setProgress(30);
            view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
            // An offset of -20 moves the cuts to 80 and 120, so the middle strips shrink to 20 and
            // the outer ones grow to 80.
            assertStrips(view.getResultBitmap(), mode, colours, 80, 100, 120);
        }
    }

    /**
     * Checks the picture kept its size, then samples each strip across the centre line, 3 px
     * inside both of its ends.
     */
    private static void assertStrips(Bitmap shaped, String mode, int[] colours, int... cuts) {
        assertEquals(200, shaped.getWidth());
        assertEquals(200, shaped.getHeight());
        int[] bounds = {0, cuts[0], cuts[1], cuts[2], 200};
        for (int i = 0; i < 4; i++) {
            // The 3 px margin keeps each sample off the seams, where scaled strips may blend.
            for (int t : new int[] {bounds[i] + 3, bounds[i + 1] - 3}) {
                int c = mode.equals("1") ? shaped.getPixel(t, 100) : shaped.getPixel(100, t);
                assertEquals("mode " + mode + " at " + t, colours[i], c);
            }
        }
    }

    @Test
    public void guidesStayInsideThePictureAndApart() {
        GuideLineView vertical = new GuideLineView(context, Bitmap.createBitmap(300, 200,
                Bitmap.Config.ARGB_8888), "1");
        // Drawing sets the handle radius.
        vertical.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
        int r = GuideLineView.circleRadius;
        assertTrue(r > 0);
        int y = GuideLineView.handleY;
        // Dragging the left guide past the edge leaves it at least one radius in, and still left
        // of the centre.
        drag(vertical, GuideLineView.leftLineX, y, 0, y);
        assertTrue(GuideLineView.leftLineX >= r && GuideLineView.leftLineX < 100);
        // Dragged right across the picture, the left guide passes the centre but stops two radii
        // short of the right guide.
        drag(vertical, GuideLineView.leftLineX, y, 299, y);
        assertTrue(GuideLineView.leftLineX > 100);
        assertTrue(GuideLineView.leftLineX <= GuideLineView.rightLineX - 2 * r);
        drag(vertical, GuideLineView.rightLineX, y, 299, y);
        // The right guide, pushed to the edge, stops no closer than one radius from the 300 px
        // border.
        assertTrue(GuideLineView.rightLineX > 250 && GuideLineView.rightLineX <= 300 - r);

        GuideLineView horizontal = new GuideLineView(context, Bitmap.createBitmap(300, 200,
                Bitmap.Config.ARGB_8888), "2");
        // handleX is the column where the horizontal guides are grabbed, as handleY is the row for
        // vertical ones.
        int x = GuideLineView.handleX;
        drag(horizontal, x, GuideLineView.bottomLineY, x, 199);
        assertTrue(GuideLineView.bottomLineY > 140 && GuideLineView.bottomLineY <= 200 - r);
        drag(horizontal, x, GuideLineView.bottomLineY, x, 0);
        // The bottom guide, dragged up, stops two radii below the top guide.
        assertTrue(GuideLineView.bottomLineY >= GuideLineView.topLineY + 2 * r);
        assertTrue(GuideLineView.bottomLineY < 140);
        drag(horizontal, x, GuideLineView.topLineY, x, 0);
        assertTrue(GuideLineView.topLineY >= r && GuideLineView.topLineY < 50);
    }

    /**
     * A finger moving in small steps from one point to another.
     */
    private static void drag(View view, float x, float y, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE,
                    x + (toX - x) * i / 30, y + (toY - y) * i / 30, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void decodingSamplesDownAndTurnsByExif() throws Exception {
        File big = Screens.writeJpeg(new File(context.getCacheDir(), "big.jpg"),
                Screens.picture(1280, 960));
        // The 1280x960 file comes back at a quarter of each side, 320x240, for this 200x300
        // request.
        Bitmap sampled = BitmapUtils.decodeFile(big, 200, 300);
        assertEquals(320, sampled.getWidth());
        assertEquals(240, sampled.getHeight());
        // decodeUri with a single limit of 300 gives the same 320x240 result.
        sampled = BitmapUtils.decodeUri(context, Uri.fromFile(big), 300);
        assertEquals(320, sampled.getWidth());
        assertEquals(240, sampled.getHeight());
        // With no turn to apply, fixOrientation returns the very bitmap it was given.
        assertSame(sampled, BitmapUtils.fixOrientation(big, sampled));

        // Left half red, right half blue, taken with the camera turned by 90 degrees.
        Bitmap halves = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.BLUE);
        // Index i covers columns 0 to 19 of rows 0 to 19, the whole left half: 400 pixels in all.
        for (int i = 0; i < 20 * 20; i++) {
            halves.setPixel(i % 20, i / 20, Color.RED);
        }
        File turned = Screens.writeJpeg(new File(context.getCacheDir(), "turned.jpg"), halves);
        ExifInterface exif = new ExifInterface(turned.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION,
                String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Decoded at 40x20 and turned by a quarter, the result is 20x40.
        Bitmap upright = BitmapUtils.fixOrientation(turned, BitmapUtils.decodeFile(turned, 20, 40));
        assertEquals(20, upright.getWidth());
        assertEquals(40, upright.getHeight());
        // Turned clockwise: the left half is now on top.
        int top = upright.getPixel(10, 8);
        int bottom = upright.getPixel(10, 32);
        assertTrue(Color.red(top) > 200 && Color.blue(top) < 60);
        assertTrue(Color.blue(bottom) > 200 && Color.red(bottom) < 60);
    }
}

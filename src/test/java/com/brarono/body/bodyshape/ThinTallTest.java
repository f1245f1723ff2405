/*
 * Tests the thin/tall flow. The second screen opens Randy_set_line, which fits the photo and lets
 * the left guide be dragged. Randy_thin_tall_editor then squeezes the outer part with its seek
 * bar. Its done writes a PNG under DCIM/.MakeMe off the main thread and reopens the line screen
 * with done shown, which passes the narrowed picture to Randy_editor. Screens hand state through
 * static fields of Randy_set_line, GuideLineView and SharedBitmapHolder, so each test sets those
 * it relies on first.
 */
package com.brarono.body.bodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

@RunWith(RobolectricTestRunner.class)
public class ThinTallTest {

    @Test
    public void squeezeSavesPngAndOpensEditorWithNarrowedPicture() throws Exception {
        // As Randy_MainActivity leaves them after a photo was taken into temp.jpg.
        Randy_set_line.useCurrentBitmap = true;
        Randy_set_line.showDone = false;
        Randy_set_line.defaultMode = "1";
        SharedBitmapHolder.imageUri = null;
        Screens.mountCard();
        // A 480x400 JPEG, wider than the space the line screen gives it.
        Screens.writeJpeg(new File(Environment.getExternalStorageDirectory(), "temp.jpg"),
                Screens.picture(480, 400));

        Randy_second_activity second =
                Robolectric.buildActivity(Randy_second_activity.class).setup().get();
        second.findViewById(R.id.btn_thin_tall).performClick();
        Randy_set_line setLine = Screens.next(second, Randy_set_line.class);
        // 480x400 fitted into 320 x (470 - 150): too wide, so 320x266.
        View imageLayout = setLine.findViewById(R.id.mmtt_second_image_layout);
        // Fitted by width: 400 * 320 / 480 = 266.7, kept as 266.
        assertEquals(320, imageLayout.getWidth());
        assertEquals(266, imageLayout.getHeight());

        setLine.findViewById(R.id.mmtt_second_squeeze).performClick();
        Screens.idle();
        // Moves the left guide from where it stands to x = 80.
        drag(setLine.lineView, GuideLineView.leftLineX, GuideLineView.handleY, 80);
        assertEquals(80, GuideLineView.leftLineX);
        setLine.findViewById(R.id.next).performClick();

        Randy_thin_tall_editor editor = Screens.next(setLine, Randy_thin_tall_editor.class);
        SeekBar seek = editor.findViewById(R.id.squeeze_stretch_final_seek);
        // The thumb starts in the middle, where the picture is unchanged; moved to the end the
        // middle grows by max / 2 = 20 on each side.
        assertEquals(seek.getMax() / 2, seek.getProgress());
        seek.setProgress(seek.getMax());
        // The frame the seek bar asks for.
        BodyShapeView shape = Randy_thin_tall_editor.shapeView;
        // A 320x266 canvas, the size the picture was fitted to.
        shape.draw(new Canvas(Bitmap.createBitmap(320, 266, Bitmap.Config.ARGB_8888)));
        save(editor);

        File[] saved = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), ".MakeMe").listFiles();
        // listFiles is null if the folder is missing, which fails the test here; exactly one file
        // must have been written.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertNarrowedLeft(BitmapFactory.decodeFile(saved[0].getPath()));

        Randy_set_line back = Screens.next(editor, Randy_set_line.class);
        View done = back.findViewById(R.id.done);
        // Done shows now, though showDone was false when the flow began.
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        Randy_editor result = Screens.next(back, Randy_editor.class);
        ImageView shown = result.findViewById(R.id.image);
        assertNarrowedLeft(SharedBitmapHolder.currentBitmap);
        // The editor shows the very bitmap the holder was left with.
        assertSame(SharedBitmapHolder.currentBitmap,
                ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void saveWhereNoFolderCanBeMadeStillGoesOn() throws Exception {
        Screens.mountCard();
        // A file where the pictures' folder would go.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // delete succeeds only if DCIM already exists, as an empty folder or a file. createNewFile
        // then leaves a plain file where the folder must go, so no folder can be made under it.
        assertTrue(dcim.delete() && dcim.createNewFile());
        // As the line screen leaves them: guides at 80 and 240 on its picture.
        Randy_set_line.useCurrentBitmap = true;
        Randy_set_line.defaultMode = "1";
        GuideLineView.leftLineX = 80;
        GuideLineView.rightLineX = 240;
        // A picture of the size the line screen fits to, so the guides at 80 and 240 match it.
        SharedBitmapHolder.currentBitmap = Screens.picture(320, 266);
        Randy_thin_tall_editor editor =
                Robolectric.buildActivity(Randy_thin_tall_editor.class).setup().get();
        Screens.idle();
        Randy_thin_tall_editor.shapeView.draw(new Canvas(Bitmap.createBitmap(320, 266, Bitmap.Config.ARGB_8888)));
        save(editor);
        // Even with nothing written, the editor still finishes and starts the line screen.
        assertEquals(Randy_set_line.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreadablePickClosesTheLineScreen() {
        Randy_set_line.showDone = false;
        // A file uri that does not exist, so the picked picture cannot be read.
        SharedBitmapHolder.imageUri = Uri.fromFile(new File("/nowhere/gone.jpg"));
        Randy_second_activity second =
                Robolectric.buildActivity(Randy_second_activity.class).setup().get();
        second.findViewById(R.id.btn_thin_tall).performClick();
        assertTrue(Screens.next(second, Randy_set_line.class).isFinishing());
    }

    /** Done, then the wait while the picture is written, until the editor has finished. */
    private static void save(Randy_thin_tall_editor editor) throws InterruptedException {
        editor.findViewById(R.id.squeeze_stretch_final_done).performClick();
        // Polls up to 200 times at 50 ms, about 10 seconds, since the writing happens off the main
        // thread. Each idle runs whatever that work posts back, until the editor finishes.
        for (int i = 0; i < 200 && !editor.isFinishing(); i++) {
            Thread.sleep(50);
            Screens.idle();
        }
        assertTrue(editor.isFinishing());
    }

    /**
     * The left outer part (0..80) narrowed to 60, so the column at 62 shows the photo from about
     * 82 (redder); the right edge is still the photo's right edge.
     */
    private static void assertNarrowedLeft(Bitmap picture) {
        assertNotNull(picture);
        assertEquals(320, picture.getWidth());
        assertEquals(266, picture.getHeight());
        // Row 133 is the middle of 266. Unchanged, the column at 62 has red 62 * 255 / 320 = 49,
        // so at least 59 shows content from further right; at 82 red is 65.
        int red = Color.red(picture.getPixel(62, 133));
        assertTrue("red " + red, red >= 62 * 255 / 320 + 10);
        // Red at 318 is 318 * 255 / 320 = 253; above 235 means the right edge still shows the
        // photo's right edge.
        assertTrue(Color.red(picture.getPixel(318, 133)) > 235);
    }

    private static void drag(View view, float x, float y, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Steps at most 20 px per move, with the last step the remainder, so at ends exactly on
        // toX; from 40 to 80 the moves are 60 and 80. All events share one time.
        for (float at = x; Math.abs(toX - at) > 0; ) {
            at += Math.max(-20, Math.min(20, toX - at));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, at, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, y, 0));
    }
}

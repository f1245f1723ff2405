/*
 * Tests the screen reached from Randy_editor's done button. The picture is saved as a JPEG under
 * BodyShapeEditor, shown, shared through the app's FileProvider, deleted or kept through a dialog,
 * and left by back or home. save mounts the card and fills SharedBitmapHolder before the editor
 * exists. It then follows the intent to Randy_save_img, and the tests read Randy_editor.savedFile
 * as the file written.
 */
package com.brarono.body.bodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

@RunWith(RobolectricTestRunner.class)
public class SaveImageTest {

    /** The editor showing the holder's picture; its done button, followed to the saved picture. */
    private static Randy_save_img save(Bitmap picture) {
        Screens.mountCard();
        SharedBitmapHolder.currentBitmap = picture;
        Randy_editor editor = Robolectric.buildActivity(Randy_editor.class).setup().get();
        Screens.idle();
        // Done finishes the editor and starts the save screen, which Screens.next builds from that
        // intent.
        editor.findViewById(R.id.done).performClick();
        assertTrue(editor.isFinishing());
        return Screens.next(editor, Randy_save_img.class);
    }

    /** A button of the delete dialog (shared with MyCreationsTest). */
    static void answer(int button) {
        // Acts on the latest dialog, so it must follow the click that opened it; idle then runs
        // what the button posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Screens.idle();
    }

    private static void assertClose(int expected, int actual) {
        // Compares red, green and blue each within 10 and ignores alpha, since JPEG is lossy. For
        // example, 0x102030 and 0x182A28 pass with differences 8, 10 and 8.
        int[] shifts = {16, 8, 0};
        for (int shift : shifts) {
            assertEquals((expected >> shift) & 0xFF, (actual >> shift) & 0xFF, 10);
        }
    }

    @Test
    public void doneSavesTheJpegAndItsScreenSharesAndDeletesIt() {
        Bitmap picture = Screens.picture(60, 40);
        Randy_save_img screen = save(picture);

        File file = Randy_editor.savedFile;
        assertEquals(new File(Environment.getExternalStorageDirectory(), "BodyShapeEditor"), file.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(file.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(60, saved.getWidth());
        assertEquals(40, saved.getHeight());
        assertClose(picture.getPixel(3, 3), saved.getPixel(3, 3));
        assertClose(picture.getPixel(55, 35), saved.getPixel(55, 35));
        // Red at x = 3 is 3 * 255 / 60 = 12 and at x = 55 is 233, so a gap over 150 shows the
        // image was not flipped or cropped.
        assertTrue(Color.red(saved.getPixel(55, 35)) > Color.red(saved.getPixel(3, 3)) + 150);

        ImageView shown = screen.findViewById(R.id.img_final);
        // The screen shows the very bitmap from the holder, not one decoded from the file.
        assertSame(picture, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        assertTrue(shown.getHeight() > 0);

        screen.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared uri comes from the FileProvider under the package name plus .provider and
        // ends with the saved file's name.
        assertEquals(screen.getPackageName() + ".provider", uri.getAuthority());
        assertEquals(file.getName(), uri.getLastPathSegment());

        screen.findViewById(R.id.btn_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Yes deletes the file and finishes the screen, which starts the editor again.
        assertFalse(file.exists());
        assertTrue(screen.isFinishing());
        Screens.next(screen, Randy_editor.class);
    }

    @Test
    public void noKeepsTheFileBackReopensTheEditorHomeFinishes() {
        Randy_save_img screen = save(Screens.picture(30, 20));
        File file = Randy_editor.savedFile;

        screen.findViewById(R.id.btn_delete).performClick();
        // No leaves the file and the screen as they are and starts nothing.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.btn_back_save).performClick();
        assertTrue(screen.isFinishing());
        Randy_editor editor = Screens.next(screen, Randy_editor.class);
        editor.findViewById(R.id.done).performClick();
        screen = Screens.next(editor, Randy_save_img.class);
        screen.findViewById(R.id.btn_home).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A second done saved again, so savedFile now names that file, and home leaves it in
        // place.
        assertTrue(Randy_editor.savedFile.exists());
    }
}

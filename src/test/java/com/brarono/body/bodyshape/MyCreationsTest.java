/*
 * Checks the saved-pictures grid, and the single-picture screen behind it, against real JPEG files
 * in the save folder on the simulated card. folder() empties that folder. openGrid() reaches the
 * grid through the main screen's button, so the grid gets the same intent. tap() opens one cell,
 * then destroys the finished grid as the system would. Cells are matched to files by bitmap width,
 * because the test pictures differ in shape. The tests cover listing order, rebuilding from saved
 * state, sharing through the content provider, delete with both confirmation answers, the back and
 * home buttons, and an empty, misplaced or unmounted folder.
 */
package com.brarono.body.bodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {

    /** The save folder, emptied. */
    private static File folder() {
        // The folder lives under external storage, so the card must be mounted before the folder
        // is made or listed.
        Screens.mountCard();
        File dir = new File(Environment.getExternalStorageDirectory(), "BodyShapeEditor");
        dir.mkdirs();
        // Emptied so each test sees only the files it writes itself.
        for (File f : dir.listFiles()) {
            f.delete();
        }
        return dir;
    }

    /** The main screen's My creations button, followed to the grid. */
    private static ActivityController<Randy_my_creation> openGrid() {
        Randy_MainActivity main = Robolectric.buildActivity(Randy_MainActivity.class).setup().get();
        Screens.idle();
        // Drains every started intent, so the next one read is the one from the My creations
        // button.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the storage permission request
        }
        main.findViewById(R.id.btn_mycreation).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Randy_my_creation.class.getName(), intent.getComponent().getClassName());
        // The grid is built from that very intent, so any extras the main screen adds reach it.
        ActivityController<Randy_my_creation> grid = Robolectric.buildActivity(Randy_my_creation.class, intent).setup();
        Screens.idle();
        return grid;
    }

    private static GridView gridOf(ActivityController<Randy_my_creation> grid) {
        return grid.get().findViewById(R.id.gridView1);
    }

    /** A tap on a cell; the grid finishes, and is destroyed as the system would do. */
    private static Randy_grid_image_display tap(ActivityController<Randy_my_creation> grid, int position) {
        GridView view = gridOf(grid);
        // performItemClick returns true only when an item click listener ran, so a grid with no
        // listener fails here.
        assertTrue(view.performItemClick(view.getChildAt(position), position, position));
        assertTrue(grid.get().isFinishing());
        grid.destroy();
        return Screens.next(grid.get(), Randy_grid_image_display.class);
    }

    private static int shownWidth(View parent, int id) {
        return ((BitmapDrawable) ((ImageView) parent.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    private static int width(File file) {
        return BitmapFactory.decodeFile(file.getPath()).getWidth();
    }

    @Test
    public void gridListsPicturesAndSharesAndDeletesTheTappedOne() throws Exception {
        File dir = folder();
        Screens.writeJpeg(new File(dir, "Image20240101_000000.jpg"), Screens.picture(40, 24));
        Screens.writeJpeg(new File(dir, "Image20240102_000000.jpg"), Screens.picture(24, 40));
        // newest first as the code orders them: the folder's listing, reversed
        File[] listed = dir.listFiles();
        // Because the listing is reversed, listed[1] appears at position 0, which is the cell
        // tapped below.
        File first = listed[1];

        ActivityController<Randy_my_creation> grid = openGrid();
        GridView view = gridOf(grid);
        assertEquals(2, view.getChildCount());
        for (int i = 0; i < 2; i++) {
            View cell = view.getChildAt(i);
            // Every cell must be square, and the widths 40 and 24 show which file each cell
            // displays.
            assertEquals(cell.getWidth(), cell.getHeight());
            assertEquals(width(listed[1 - i]), shownWidth(cell, R.id.img));
        }

        Randy_grid_image_display display = tap(grid, 0);
        // Turned, the screen is made again from its saved state, and acts on the picture it shows.
        display = Robolectric.buildActivity(Randy_grid_image_display.class, display.getIntent())
                .setup(new Bundle()).get();
        assertEquals(width(first), shownWidth(display.getWindow().getDecorView(), R.id.img_final));

        // Share wraps ACTION_SEND in a chooser. Its stream is a content URI from the app's
        // provider, and the URI's last segment is the file's name.
        display.findViewById(R.id.btn_share1).performClick();
        Intent chooser = shadowOf(display).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(display.getPackageName() + ".provider", uri.getAuthority());
        assertEquals(first.getName(), uri.getLastPathSegment());

        display.findViewById(R.id.btn_delete).performClick();
        // The positive answer deletes only the tapped file, finishes this screen and reopens the
        // grid, which now has one cell.
        SaveImageTest.answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertTrue(listed[0].exists());
        assertTrue(display.isFinishing());
        Randy_my_creation again = Screens.next(display, Randy_my_creation.class);
        assertEquals(1, ((GridView) again.findViewById(R.id.gridView1)).getChildCount());
    }

    @Test
    public void noKeepsThePictureBackReopensTheGridHomeFinishes() throws Exception {
        File file = Screens.writeJpeg(new File(folder(), "Image20240103_000000.jpg"), Screens.picture(30, 20));
        Randy_grid_image_display display = tap(openGrid(), 0);

        display.findViewById(R.id.btn_delete).performClick();
        // The negative answer keeps the file and leaves this screen open, with nothing started.
        SaveImageTest.answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        assertFalse(display.isFinishing());
        assertNull(shadowOf(display).getNextStartedActivity());

        // Back reopens the grid. Home, below, only finishes the screen: it starts nothing and
        // deletes nothing.
        display.findViewById(R.id.btn_back2).performClick();
        assertTrue(display.isFinishing());
        Randy_my_creation grid = Screens.next(display, Randy_my_creation.class);
        assertEquals(1, ((GridView) grid.findViewById(R.id.gridView1)).getChildCount());

        display = tap(openGrid(), 0);
        display.findViewById(R.id.btn_home1).performClick();
        assertTrue(display.isFinishing());
        assertNull(shadowOf(display).getNextStartedActivity());
        assertTrue(file.exists());
    }

    @Test
    public void emptyFolderShowsAnEmptyGrid() throws Exception {
        File dir = folder();
        ActivityController<Randy_my_creation> grid = openGrid();
        assertEquals(0, gridOf(grid).getAdapter().getCount());
        assertEquals(0, gridOf(grid).getChildCount());
        assertFalse(grid.get().isFinishing());

        // A file where the folder should be, and a card not mounted on the first visit, show it
        // empty too.
        dir.delete();
        // createNewFile succeeds only because the directory was removed first; a plain file at the
        // folder path must still list as empty.
        assertTrue(dir.createNewFile());
        assertEquals(0, gridOf(openGrid()).getAdapter().getCount());
        // saveFolder is static and persists between visits, so it is reset to reach the
        // first-visit path with the card removed.
        Randy_my_creation.saveFolder = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(0, gridOf(openGrid()).getAdapter().getCount());
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
    }
}

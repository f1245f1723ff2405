/*
 * Follows the main screen from the launcher's Start button through its storage permission request,
 * its photo source picker, the camera and gallery results, and its exit dialog. openMain() builds
 * the launcher, idles the looper and follows Start. It then clears the permission screen, so later
 * getNextStartedActivity() calls see only what a test triggers. pick() opens the picker and
 * presses one source, and the intent it returns is fed back through receiveResult to act as the
 * camera or gallery answering. Results travel through the static SharedBitmapHolder, so each test
 * sets its fields first and checks how a result changes them.
 */
package com.brarono.body.bodyshape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Kept so the exit test can check that leaving from the main screen also finishes the launcher
     * screen.
     */
    private ActivityStart start;

    /** The launcher, then Start, as the user opens the main screen. */
    private Randy_MainActivity openMain() {
        start = Robolectric.buildActivity(ActivityStart.class).setup().get();
        // Runs work posted during setup before Start is pressed.
        Screens.idle();
        start.findViewById(R.id.start).performClick();
        Randy_MainActivity main = Screens.next(start, Randy_MainActivity.class);
        shadowOf(main).clearNextStartedActivities(); // the permission request's screen
        return main;
    }

    /** Edit photo, then the camera or gallery button; returns the intent that button started. */
    private Intent pick(Randy_MainActivity main, int button) {
        main.findViewById(R.id.shimmer_effect).performClick();
        main.findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startOpensMainWhichAsksStorageAndFillsBanner() {
        Randy_MainActivity main = openMain();
        // Request code 1 is the one the tests below pass back to onRequestPermissionsResult.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        LinearLayout ads = main.findViewById(R.id.ad_view);
        // The ad container must get exactly one child, and it must be the banner view.
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof Banner);
    }

    @Test
    public void refusedPermissionShowsToastGrantedDoesNot() {
        Randy_MainActivity main = openMain();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        main.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        // A granted answer shows no toast; only the denied answer shows one.
        assertEquals(0, ShadowToast.shownToastCount());
        main.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to read your External storage", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraWritesTempJpegThroughProviderAndOpensSecondScreen() throws Exception {
        // The card is mounted before the main screen opens, because the camera's temporary file is
        // expected under external storage.
        Screens.mountCard();
        Randy_MainActivity main = openMain();
        // A stale URI left in the holder, which a successful camera result must clear.
        SharedBitmapHolder.imageUri = Uri.parse("content://gallery/old");
        Intent camera = pick(main, R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", out.getScheme());
        // The output is a content URI under the authority of the package name plus ".provider",
        // not a file URI.
        assertEquals(main.getPackageName() + ".provider", out.getAuthority());
        // The camera app writes the photo where the intent says.
        try (OutputStream stream = main.getContentResolver().openOutputStream(out)) {
            Screens.picture(40, 30).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // The provider maps that URI to temp.jpg at the root of external storage, so the bytes
        // written above must land there.
        File temp = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        assertTrue(temp.length() > 0);
        // RESULT_OK with no data intent is how a camera reports success when EXTRA_OUTPUT was
        // given.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        assertNull(SharedBitmapHolder.imageUri);
        Screens.next(main, Randy_second_activity.class);
    }

    @Test
    public void galleryPickLandsInHolderAndOpensSecondScreen() {
        Randy_MainActivity main = openMain();
        // A leftover bitmap, which the gallery result must clear while it stores the picked URI.
        SharedBitmapHolder.currentBitmap = Screens.picture(8, 8);
        Intent gallery = pick(main, R.id.gallery);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, SharedBitmapHolder.imageUri);
        assertNull(SharedBitmapHolder.currentBitmap);
        Screens.next(main, Randy_second_activity.class);
    }

    @Test
    public void cancelledPickLeavesHolderAndOpensNothing() throws Exception {
        Randy_MainActivity main = openMain();
        Screens.mountCard();
        Uri before = Uri.parse("content://media/external/images/media/3");
        Bitmap picture = Screens.picture(8, 8);
        SharedBitmapHolder.imageUri = before;
        SharedBitmapHolder.currentBitmap = picture;
        // Both sources are cancelled: the holder must keep the very same objects and no further
        // screen may start.
        shadowOf(main).receiveResult(pick(main, R.id.gallery), Activity.RESULT_CANCELED, null);
        shadowOf(main).receiveResult(pick(main, R.id.camera), Activity.RESULT_CANCELED, null);
        assertSame(before, SharedBitmapHolder.imageUri);
        assertSame(picture, SharedBitmapHolder.currentBitmap);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Back with the picker open closes it; a second back shows the exit dialog. */
    private Dialog backToExitDialog(Randy_MainActivity main) {
        // A tap beside the picker closes it and brings the main view back.
        main.findViewById(R.id.shimmer_effect).performClick();
        main.findViewById(R.id.activity_main).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_view).getVisibility());
        main.findViewById(R.id.shimmer_effect).performClick();
        // Opening the picker swaps the views, showing root_elements and hiding main_view; the
        // first back swaps them back without any dialog.
        assertEquals(View.VISIBLE, main.findViewById(R.id.root_elements).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_view).getVisibility());
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.root_elements).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_view).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        main.onBackPressed();
        // Idled so that work posted by the back press has run before the dialog is looked up.
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backClosesPickerThenExitDialogPromosAndExitsBothScreens() {
        Randy_MainActivity main = openMain();
        Dialog dialog = backToExitDialog(main);
        RecyclerView promos = dialog.findViewById(R.id.exit_recycler);
        // The exit dialog lists 20 promotions, and tapping the first one's image starts a view
        // intent on a market details link.
        assertEquals(20, promos.getAdapter().getItemCount());
        promos.getChildAt(0).findViewById(R.id.ad_image).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
        // Exit finishes both the main screen and the launcher below it, and dismisses the dialog.
        dialog.findViewById(R.id.btnexitapp).performClick();
        assertTrue(main.isFinishing());
        assertTrue(start.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitDialogCancelOnlyClosesDialog() {
        Randy_MainActivity main = openMain();
        Dialog dialog = backToExitDialog(main);
        // Cancel dismisses only the dialog; neither screen finishes.
        dialog.findViewById(R.id.btncancelexit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertFalse(start.isFinishing());
    }

    @Test
    public void settingsMenuItemIsConsumed() {
        Randy_MainActivity main = openMain();
        // The PopupMenu serves only to supply an empty Menu to inflate the options into.
        Menu menu = new PopupMenu(main, main.findViewById(R.id.main_view)).getMenu();
        assertTrue(main.onCreateOptionsMenu(menu));
        MenuItem settings = menu.findItem(R.id.action_settings);
        assertEquals("Settings", settings.getTitle());
        // A true return means the item was consumed.
        assertTrue(main.onOptionsItemSelected(settings));
    }
}

/*
 * Home screen activity that takes a photo from the camera or the gallery and opens
 * Randy_second_activity to work on it. Two panels take turns: mainView, and rootElements, which
 * holds the camera and gallery buttons. Tapping the shimmer view opens the camera and gallery
 * panel and sets tempImageFile. Each button starts an activity for a result with request code 1
 * (camera) or 2 (gallery). onActivityResult passes the outcome on through static fields of
 * SharedBitmapHolder. Back closes the camera and gallery panel, or else opens an exit dialog
 * showing a grid of images. Ad loading runs at startup and on each shimmer tap.
 */
package com.brarono.body.bodyshape;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import java.io.File;

public class Randy_MainActivity extends Activity {

    /**
     * Static, so it outlives this activity instance and is replaced on every onCreate.
     */
    public static AdManager adManager;

    ImageView shimmerEffect;
    LinearLayout mainView;
    RelativeLayout rootElements;
    RelativeLayout mainLayout;
    ImageView myCreationButton;

    ImageView cameraButton;
    ImageView galleryButton;
    Uri pickedImageUri;

    /**
     * Public static and reassigned on every showPickerOptions call; the camera intent is told to
     * write its photo here.
     */
    public static File tempImageFile;
    int mode;

    /**
     * Builds the exit dialog, gives both buttons listeners that receive this activity and the
     * dialog, then fills a three-column grid from ActivityStart.imageResIds. Item taps go to
     * MarketLinkHandler.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.custom_dialog_theme);
        dialog.setContentView(R.layout.exit_app_dialog);
        dialog.setCancelable(true);

        ImageView btnExitApp = dialog.findViewById(R.id.btnexitapp);
        ImageView btnCancelExit = dialog.findViewById(R.id.btncancelexit);

        btnExitApp.setOnClickListener(new ExitConfirmListener(this,dialog));
        btnCancelExit.setOnClickListener(new DismissDialogListener(this,dialog));

        dialog.show();

        // The recycler is looked up again each time the dialog is built, so exitRecycler and
        // exitAdapter always refer to the latest dialog.
        exitRecycler = dialog.findViewById(R.id.exit_recycler);
        exitRecycler.setHasFixedSize(true);
        exitRecycler.setLayoutManager(new GridLayoutManager(appContext, 3));
        exitAdapter = new ImageListAdapter(this, ActivityStart.imageResIds);
        exitRecycler.setAdapter(exitAdapter);

        // View.setOnScrollChangeListener only exists from API 23, so older devices get the grid
        // without a scroll listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            exitRecycler.setOnScrollChangeListener(new ScrollChangeListener(this));

        }


        exitAdapter.setOnItemSelectedListener(new MarketLinkHandler(this));


    }

    /**
     * The panels are switched back before launching, so the main view is already showing when the
     * camera returns, whether or not a photo was taken.
     */
    class CameraClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            mainView.setVisibility(View.VISIBLE);
            rootElements.setVisibility(View.GONE);
            Randy_set_line.useCurrentBitmap = true;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException. tempImageFile must already be set, which
            // showPickerOptions does before this listener is attached.
            Uri photoURI = FileProvider.getUriForFile(
                    Randy_MainActivity.this,
                    "bodyeditor.body.breastenlarger.hourglass.figure.provider",
                    tempImageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // Request code 1 tells onActivityResult that the result came from the camera.
            startActivityForResult(intent, 1);
        }
    }

    class GalleryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Randy_set_line.useCurrentBitmap = true;
            mainView.setVisibility(View.VISIBLE);
            rootElements.setVisibility(View.GONE);
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 2 marks a gallery pick in onActivityResult.
            startActivityForResult(intent, 2);
        }
    }

    class MyCreationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent myIntent = new Intent(Randy_MainActivity.this, Randy_my_creation.class);
            Randy_MainActivity.this.startActivity(myIntent);
        }
    }

    /**
     * If no AdManager exists yet, this tap only creates one and starts loading, so no interstitial
     * is shown on that tap.
     */
    class ShimmerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (adManager != null) {
                adManager.showInterstitial();
            } else {
                adManager = new AdManager(Randy_MainActivity.this);
                adManager.loadInterstitialAd();
            }
            mode = 1;
            showPickerOptions();
        }
    }

    /**
     * A tap on the background closes the camera and gallery panel without choosing a source.
     */
    class MainLayoutClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            rootElements.setVisibility(View.GONE);
            mainView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the camera and gallery panel. It looks the two buttons up and attaches new listeners
     * on every call.
     */
    public void showPickerOptions() {
        mainView.setVisibility(View.GONE);
        rootElements.setVisibility(View.VISIBLE);
        cameraButton = findViewById(R.id.camera);
        galleryButton = findViewById(R.id.gallery);
        // When external storage is unavailable, the file goes in app-private storage instead. Both
        // paths use the fixed name temp.jpg, so each capture overwrites the previous one.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempImageFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        } else {
            tempImageFile = new File(getFilesDir(), "temp.jpg");
        }
        cameraButton.setOnClickListener(new CameraClickListener());
        galleryButton.setOnClickListener(new GalleryClickListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Cancelled or failed results fall through silently; the listeners have already restored
        // the main view.
        if (resultCode == RESULT_OK) {
            // The camera returns no URI because it wrote into tempImageFile. Clearing imageUri
            // keeps an earlier gallery pick from being reused, and imageChanged flags a new image.
            if (requestCode == 1) {
                SharedBitmapHolder.imageUri = null;
                SharedBitmapHolder.imageChanged = true;
                startActivity(new Intent(this, Randy_second_activity.class));
            } else if (requestCode == 2) {
                SharedBitmapHolder.currentBitmap = null;
                SharedBitmapHolder.imageChanged = true;
                pickedImageUri = i.getData();
                SharedBitmapHolder.imageUri = pickedImageUri;
                startActivity(new Intent(this, Randy_second_activity.class));
            }
        }
    }

    /**
     * super is never called, so Back never finishes the activity directly; leaving goes through
     * the exit dialog.
     */
    @Override
    public void onBackPressed() {
        if (rootElements.getVisibility() == View.VISIBLE) {
            rootElements.setVisibility(View.GONE);
            mainView.setVisibility(View.VISIBLE);
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window flags are set before setContentView so the layout is shown fullscreen from the
        // start.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.randy_activity_main);

        // This request code 1 is matched in onRequestPermissionsResult. It is separate from the
        // camera's code 1, which arrives through onActivityResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        adManager = new AdManager(this);
        adManager.loadInterstitialAd();
        LinearLayout adContainer = findViewById(R.id.ad_view);

        if (adManager != null) {
            adManager.showInterstitial();
            adManager.loadNativeBannerAd(this, adContainer);
        } else {
            adManager = new AdManager(this);
            adManager.loadInterstitialAd();
            adManager.loadNativeBannerAd(this, adContainer);
        }

        myCreationButton = findViewById(R.id.btn_mycreation);
        shimmerEffect = findViewById(R.id.shimmer_effect);
        rootElements = findViewById(R.id.root_elements);
        mainView = findViewById(R.id.main_view);
        mainLayout = findViewById(R.id.activity_main);

        // These static Randy_set_line values are reset each time this screen is created, so
        // settings from the editing screens do not carry over.
        Randy_set_line.useCurrentBitmap = true;
        Randy_set_line.showDone = false;
        Randy_set_line.defaultMode = "1";

        shimmerEffect.setOnClickListener(new ShimmerClickListener());
        myCreationButton.setOnClickListener(new MyCreationClickListener());
        mainLayout.setOnClickListener(new MainLayoutClickListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // grantResults can be empty when the request is interrupted, which counts as
                // denied here. A denial only shows a toast, and the app carries on.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Assigned in showExitDialog.
     */
    RecyclerView exitRecycler;
    ImageListAdapter exitAdapter;
    Context appContext;
}

/*
 * Loads a photo into a mutable bitmap sized to the screen, shows it under a StickerView, and lets
 * the user place tattoo and abs images from the app's assets over it as movable, scalable
 * stickers. loadTattoo and loadAbs take an index into the asset name arrays, decode that file and
 * pass it through SharedBitmapHolder.stickerBitmap to addTattooSticker. Before the slimming,
 * body-shape or shape screen is started, the root layout (photo plus stickers) is captured into
 * SharedBitmapHolder.currentBitmap. When one of them returns RESULT_OK with request code 3, that
 * field is shown again. The seek bar sets the opacity of the selected sticker, and Done flattens
 * the layout into the shared bitmap, opens Randy_editor and finishes this screen.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Screen for placing tattoo and abs stickers over the photo. Work is handed to and from the other
 * editing screens through SharedBitmapHolder.currentBitmap.
 */
public class Randy_perfact_me extends Activity {
    /**
     * Most recently decoded abs image; being static, it is shared by every instance of this screen
     * and is kept after the screen finishes.
     */
    public static Bitmap absBitmap;
    /**
     * Most recently decoded tattoo image, static like absBitmap.
     */
    public static Bitmap tattooBitmap;
    SingleFingerView overlay;
    TattooAdapter tattooAdapter;
    ArrayList<String> tattooNames;
    AbsAdapter absAdapter;
    ArrayList<String> absNames;
    StickerView stickerView;
    ImageView absButton;
    ImageView backButton;
    ImageView doneButton;
    ImageView partButton;
    ImageView tattooButton;
    ImageView waistButton;
    RelativeLayout root;
    /**
     * Every handler checks this for null before touching it, so the screen works whether or not an
     * overlay is selected.
     */
    SingleFingerView selectedOverlay;
    /**
     * Camera image read when no picked URI is waiting in SharedBitmapHolder; it is on external
     * storage if that is mounted, otherwise in the app's files directory.
     */
    private File tempFile;
    RecyclerView.LayoutManager layoutManager;
    private ArrayList<View> viewList;
    ImageView mainImage;
    RecyclerView absList;
    RecyclerView tattooList;
    SeekBar alphaSeekBar;
    Uri imageUri;
    ImageView shapeButton;
    /**
     * File names under assets/abs, in the order getAssets().list returned them; loadAbs indexes
     * into this array, so positions handed to it must follow the same order.
     */
    String[] absAssets = null;
    /**
     * Full display size in pixels, used as the decode bounds and as the target size of the main
     * bitmap.
     */
    int screenHeight;
    int screenWidth;
    /**
     * File names under assets/tattoo; loadTattoo indexes into this array the same way loadAbs uses
     * absAssets.
     */
    String[] tattooAssets = null;
    ArrayList<SingleFingerView> overlays = new ArrayList<>();

    /**
     * Binds each of the three corner handles to its action (delete, zoom, horizontal flip) and
     * installs them on the sticker view.
     */
    private void setupStickerIcons() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp), 1);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon scaleIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp), 3);
        scaleIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp), 0);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        this.stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));
        // The photo in mainImage shows through the transparent sticker layer.
        this.stickerView.setBackgroundColor(Color.TRANSPARENT);
        // Unlocked so stickers can be dragged, and constrained so they cannot be pushed out of the
        // view's bounds.
        this.stickerView.setLocked(false);
        this.stickerView.setConstrained(true);
        // The listener only logs events; it changes no state here.
        this.stickerView.setOnStickerOperationListener(new StickerListener());
    }

    /**
     * Order matters: views are bound and sticker icons set up before the photo is loaded, and the
     * asset name arrays are filled before any list adapter or load method can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.randy_perfact_me);
        // Reuse the shared ad manager, or create one and start loading
        if (Randy_MainActivity.adManager != null) {
            Randy_MainActivity.adManager.showInterstitial();
        } else {
            Randy_MainActivity.adManager = new AdManager(this);
            Randy_MainActivity.adManager.loadInterstitialAd();
        }
        this.stickerView = (StickerView) findViewById(R.id.sticker_view);
        this.backButton = (ImageView) findViewById(R.id.btn_backp);
        this.doneButton = (ImageView) findViewById(R.id.btn_donep);
        this.mainImage = (ImageView) findViewById(R.id.img_main);
        this.waistButton = (ImageView) findViewById(R.id.btn_waist);
        this.shapeButton = (ImageView) findViewById(R.id.btn_shape);
        this.root = (RelativeLayout) findViewById(R.id.fl_root);
        this.tattooButton = (ImageView) findViewById(R.id.btn_tatto);
        this.absButton = (ImageView) findViewById(R.id.btn_Abs);
        this.tattooList = (RecyclerView) findViewById(R.id.rv_tattoo);
        this.alphaSeekBar = (SeekBar) findViewById(R.id.sb_abs);
        this.partButton = (ImageView) findViewById(R.id.btn_part);
        // The list's size does not depend on its contents, so RecyclerView can skip a relayout of
        // itself when items change.
        this.tattooList.setHasFixedSize(true);
        // Each list gets its own manager instance, because a RecyclerView LayoutManager can be
        // attached to only one RecyclerView.
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.tattooList.setLayoutManager(this.layoutManager);
        this.absList = (RecyclerView) findViewById(R.id.rv_abs);
        this.absList.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.absList.setLayoutManager(this.layoutManager);
        this.overlay = new SingleFingerView(this);
        this.viewList = new ArrayList<>();
        setupStickerIcons();
        // Application display metrics give the whole screen's pixel size, not this view's.
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        // Load from the picked image if there is one, otherwise from the camera's temp file
        if (SharedBitmapHolder.imageUri != null) {
            this.imageUri = SharedBitmapHolder.imageUri;
            try {
                SharedBitmapHolder.currentBitmap = BitmapUtils.decodeUri(getApplicationContext(), this.imageUri, this.screenHeight);
                // copy with isMutable true gives a mutable ARGB_8888 bitmap whatever configuration
                // the decoder produced.
                SharedBitmapHolder.currentBitmap = SharedBitmapHolder.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not open the picture", Toast.LENGTH_SHORT).show();
                // Finishing and returning here means nothing below runs without a bitmap.
                finish();
                return;
            }
        } else {
            // The file is looked for on external storage only when that storage is available at
            // this moment.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                this.tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            } else {
                this.tempFile = new File(getFilesDir(), "temp.jpg");
            }
            SharedBitmapHolder.currentBitmap = BitmapUtils.decodeFile(this.tempFile, this.screenHeight, this.screenWidth);
            SharedBitmapHolder.currentBitmap = BitmapUtils.fixOrientation(this.tempFile, SharedBitmapHolder.currentBitmap);
            // Same mutable copy as in the URI branch, so both sources end in the same form.
            SharedBitmapHolder.currentBitmap = SharedBitmapHolder.currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // Both sources end here: the image is stretched to exactly the screen width and the screen
        // height minus 300 pixels, so its aspect ratio is not kept; on a 1080x1920 display the
        // result is 1080x1620.
        SharedBitmapHolder.currentBitmap = Bitmap.createScaledBitmap(SharedBitmapHolder.currentBitmap, this.screenWidth, this.screenHeight - 300, true);
        this.mainImage.setImageBitmap(SharedBitmapHolder.currentBitmap);
        try {
            // list returns bare file names, which loadTattoo later prefixes with "tattoo/".
            this.tattooAssets = getAssets().list("tattoo");
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        this.tattooNames = new ArrayList<>(Arrays.asList(this.tattooAssets));
        try {
            this.absAssets = getAssets().list("abs");
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        this.absNames = new ArrayList<>(Arrays.asList(this.absAssets));
        this.partButton.setOnClickListener(new SlimTrimClickListener());
        this.tattooButton.setOnClickListener(new TattooToggleClickListener());
        this.absButton.setOnClickListener(new AbsToggleClickListener());
        this.root.setOnClickListener(new RootTouchClickListener());
        this.waistButton.setOnClickListener(new BodyShapeClickListener());
        this.shapeButton.setOnClickListener(new ShapeClickListener());
        this.backButton.setOnClickListener(new BackClickListener());
        this.doneButton.setOnClickListener(new ExportClickListener());
        // Progress 100 maps to alpha 1.0 in AlphaSeekListener; it is set before the listener is
        // attached, so setting it fires no change event.
        this.alphaSeekBar.setProgress(100);
        this.alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener());
    }

    /**
     * Renders the whole view, photo and stickers together, through its drawing cache, then turns
     * the cache off again.
     */
    private Bitmap captureLayout(RelativeLayout view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Unlike captureLayout, builds the drawing cache explicitly and destroys it afterwards, so the
     * result reflects the view as drawn at this moment.
     */
    public Bitmap captureRoot() {
        this.root.postInvalidate();
        this.root.setDrawingCacheEnabled(true);
        this.root.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(this.root.getDrawingCache());
        this.root.destroyDrawingCache();
        this.root.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel mainImage keeps its old bitmap, even though currentBitmap was replaced by the
        // capture taken before launch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    // The editing screens leave their result in SharedBitmapHolder.currentBitmap
                    this.mainImage.setImageBitmap(SharedBitmapHolder.currentBitmap);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Opens assets/tattoo/<name> for the given index, decodes it at full size, closes the stream
     * and adds the result as a new sticker; for example index 0 opens "tattoo/" followed by
     * tattooAssets[0].
     */
    public void loadTattoo(int index) {
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open("tattoo/" + this.tattooAssets[index]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        tattooBitmap = BitmapFactory.decodeStream(inputStream);
        // The stream is closed only when opening it succeeded.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // addTattooSticker reads SharedBitmapHolder.stickerBitmap, so it has to be set before the call.
        SharedBitmapHolder.stickerBitmap = tattooBitmap;
        addTattooSticker();
    }

    /**
     * Shared by tattoos and abs: whatever is in SharedBitmapHolder.stickerBitmap becomes a new sticker.
     */
    private void addTattooSticker() {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), SharedBitmapHolder.stickerBitmap);
        // Each call adds another sticker and leaves the earlier ones in place; a fresh
        // BitmapDrawable per sticker lets AlphaSeekListener change one sticker's alpha without
        // touching the others.
        this.stickerView.addSticker(new DrawableSticker(drawable), 1);
    }

    /**
     * Same flow as loadTattoo, but reads from assets/abs/ and indexes absAssets.
     */
    public void loadAbs(int index) {
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open("abs/" + this.absAssets[index]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        absBitmap = BitmapFactory.decodeStream(inputStream);
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        SharedBitmapHolder.stickerBitmap = absBitmap;
        addTattooSticker();
    }

    /**
     * Deselecting before captureRoot keeps the selection border and corner handles out of the
     * captured bitmap, which becomes the input of the slimming screen.
     */
    class SlimTrimClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (Randy_perfact_me.this.selectedOverlay != null) {
                Randy_perfact_me.this.selectedOverlay.setInEdit(false);
            }
            Randy_perfact_me.this.alphaSeekBar.setVisibility(View.GONE);
            Randy_perfact_me.this.stickerView.deselectCurrentSticker();
            SharedBitmapHolder.currentBitmap = Randy_perfact_me.this.captureRoot();
            Randy_perfact_me.this.startActivityForResult(new Intent(Randy_perfact_me.this, Randy_SlimTrimActivity.class), 3);
        }
    }

    /**
     * Toggles the tattoo list; opening it hides the abs list and attaches a new adapter built from
     * the tattoo asset names each time.
     */
    class TattooToggleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (Randy_perfact_me.this.selectedOverlay != null) {
                Randy_perfact_me.this.selectedOverlay.setInEdit(false);
            }
            Randy_perfact_me.this.alphaSeekBar.setVisibility(View.GONE);
            if (Randy_perfact_me.this.tattooList.getVisibility() == View.GONE) {
                Randy_perfact_me.this.tattooList.setVisibility(View.VISIBLE);
                Randy_perfact_me.this.absList.setVisibility(View.GONE);
                Randy_perfact_me.this.tattooAdapter = new TattooAdapter(Randy_perfact_me.this, Randy_perfact_me.this.tattooAssets);
                Randy_perfact_me.this.tattooList.setAdapter(Randy_perfact_me.this.tattooAdapter);
                return;
            }
            Randy_perfact_me.this.tattooList.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the abs list; opening it hides the tattoo list, shows the opacity seek bar and
     * attaches a new adapter built from the abs asset names.
     */
    class AbsToggleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (Randy_perfact_me.this.selectedOverlay != null) {
                Randy_perfact_me.this.selectedOverlay.setInEdit(false);
            }
            if (Randy_perfact_me.this.absList.getVisibility() == View.GONE) {
                Randy_perfact_me.this.absList.setVisibility(View.VISIBLE);
                Randy_perfact_me.this.tattooList.setVisibility(View.GONE);
                Randy_perfact_me.this.alphaSeekBar.setVisibility(View.VISIBLE);
                Randy_perfact_me.this.absAdapter = new AbsAdapter(Randy_perfact_me.this, Randy_perfact_me.this.absAssets);
                Randy_perfact_me.this.absList.setAdapter(Randy_perfact_me.this.absAdapter);
                return;
            }
            Randy_perfact_me.this.absList.setVisibility(View.GONE);
        }
    }

    /**
     * A tap on the empty layout only ends edit mode of the selected overlay.
     */
    class RootTouchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (Randy_perfact_me.this.selectedOverlay != null) {
                Randy_perfact_me.this.selectedOverlay.setInEdit(false);
            }
        }
    }

    /**
     * Same capture-then-launch sequence as SlimTrimClickListener, with Randy_BodyShap as the
     * target.
     */
    class BodyShapeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (Randy_perfact_me.this.selectedOverlay != null) {
                Randy_perfact_me.this.selectedOverlay.setInEdit(false);
            }
            Randy_perfact_me.this.alphaSeekBar.setVisibility(View.GONE);
            Randy_perfact_me.this.stickerView.deselectCurrentSticker();
            SharedBitmapHolder.currentBitmap = Randy_perfact_me.this.captureRoot();
            Randy_perfact_me.this.startActivityForResult(new Intent(Randy_perfact_me.this, Randy_BodyShap.class), 3);
        }
    }

    /**
     * Same capture-then-launch sequence, with Randy_shape as the target.
     */
    class ShapeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (Randy_perfact_me.this.selectedOverlay != null) {
                Randy_perfact_me.this.selectedOverlay.setInEdit(false);
            }
            Randy_perfact_me.this.alphaSeekBar.setVisibility(View.GONE);
            Randy_perfact_me.this.stickerView.deselectCurrentSticker();
            SharedBitmapHolder.currentBitmap = Randy_perfact_me.this.captureRoot();
            Randy_perfact_me.this.startActivityForResult(new Intent(Randy_perfact_me.this, Randy_shape.class), 3);
        }
    }

    /**
     * Flattens photo and stickers via captureLayout, stores a mutable copy in the shared holder
     * for Randy_editor, and finishes so back from the editor does not return here.
     */
    class ExportClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (Randy_perfact_me.this.selectedOverlay != null) {
                Randy_perfact_me.this.selectedOverlay.setInEdit(false);
            }
            Randy_perfact_me.this.alphaSeekBar.setVisibility(View.GONE);
            Randy_perfact_me.this.stickerView.deselectCurrentSticker();
            SharedBitmapHolder.currentBitmap = Randy_perfact_me.this.captureLayout(Randy_perfact_me.this.root);
            // copy with isMutable true keeps the capture's configuration but guarantees a bitmap
            // the next screen can draw on.
            SharedBitmapHolder.currentBitmap = SharedBitmapHolder.currentBitmap.copy(SharedBitmapHolder.currentBitmap.getConfig(), true);
            Intent i = new Intent(Randy_perfact_me.this, Randy_editor.class);
            i.setAction(Intent.ACTION_MAIN);
            Randy_perfact_me.this.startActivity(i);
            Randy_perfact_me.this.finish();
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Randy_perfact_me.this.onBackPressed();
        }
    }

    /**
     * Maps progress 0–100 to alpha 0.0–1.0 for the overlay and to 0–255 for the sticker drawable;
     * progress 40 gives 0.4 and (int)(0.4 * 255) = 102.
     */
    class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            float alpha = progress / 100.0f;
            if (Randy_perfact_me.this.selectedOverlay != null) {
                Randy_perfact_me.this.selectedOverlay.setAlpha(alpha);
            }
            Sticker sticker = Randy_perfact_me.this.stickerView.getCurrentSticker();
            if (sticker != null) {
                sticker.getDrawable().setAlpha((int) (alpha * 255));
                // Changing the drawable's alpha does not redraw the sticker view by itself, so it
                // is invalidated here.
                Randy_perfact_me.this.stickerView.invalidate();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Only logs sticker events; flipping, deleting, zooming and adding are carried out by the
     * library itself.
     */
    class StickerListener implements StickerView.OnStickerOperationListener {
        @Override
        public void onStickerFlipped(Sticker sticker) {
            Log.d("Randy_perfact_me", "onStickerFlipped");
        }

        @Override
        public void onStickerDoubleTapped(Sticker sticker) {
        }

        @Override
        public void onStickerDragFinished(Sticker sticker) {
            Log.d("Randy_perfact_me", "onStickerDragFinished");
        }

        @Override
        public void onStickerAdded(Sticker sticker) {
            Log.d("Randy_perfact_me", "onStickerAdded");
        }

        @Override
        public void onStickerDeleted(Sticker sticker) {
            Log.d("Randy_perfact_me", "onStickerDeleted");
        }

        @Override
        public void onStickerZoomFinished(Sticker sticker) {
            Log.d("Randy_perfact_me", "onStickerZoomFinished");
        }

        @Override
        public void onStickerClicked(Sticker sticker) {
            Log.d("Randy_perfact_me", "onStickerClicked");
        }

        @Override
        public void onStickerTouchedDown(Sticker sticker) {
        }
    }
}

/*
 * Loads a photo into a shared mutable bitmap, shows it scaled to fit the screen inside an image
 * layout, and overlays a guide-line view in mode "1" or "2", which the squeeze and stretch buttons
 * switch. In onCreate the picture comes from SharedBitmapHolder.imageUri when that is set,
 * otherwise from a temp.jpg file. A runnable posted to the layout then picks that bitmap or
 * Randy_thin_tall_editor.capturedBitmap, scales it and draws the default line. Done snapshots the
 * layout into SharedBitmapHolder and opens Randy_editor, and any result coming back finishes this
 * screen.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import java.io.File;
import java.io.IOException;

public class Randy_set_line extends Activity {
    /**
     * Set by InitRunnable to the screen width; maxHeight is the screen height less a 150dp margin.
     */
    int maxWidth;
    int maxHeight;
    // Use default mode
    public static String defaultMode="1";
    public static String mode;
    public static String savedPath;
    /**
     * Unboxed in onCreate, so it must be set to a non-null value before this activity starts, or
     * that check throws a NullPointerException.
     */
    public static Boolean showDone;
    GuideLineView lineView;
    ImageView backButton;
    ImageView doneButton;
    RelativeLayout imageLayout;
    public static ImageView imageView;
    /**
     * Scaled image shared by InitRunnable and showLine; each GuideLineView is built over it.
     */
    static Bitmap bitmap;
    /**
     * True draws SharedBitmapHolder.currentBitmap, false draws
     * Randy_thin_tall_editor.capturedBitmap.
     */
    static boolean useCurrentBitmap;
    int screenWidth, screenHeight;
    private File tempFile;
    Uri imageUri;

    ImageView nextButton;
    LinearLayout squeezeLayout, stretchLayout;
    /**
     * Passed to startActivityForResult; onActivityResult ignores the code and finishes either way.
     */
    public static int requestCode=1;
    public static String bitmapInfo;

    /**
     * Finishes on every result, whatever the request or result code, so coming back from
     * Randy_editor also closes this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.randy_set_line);
        // An existing ad manager shows its interstitial now; otherwise one is created and only
        // starts loading, so no ad appears on this visit.
        if (Randy_MainActivity.adManager != null) {
            Randy_MainActivity.adManager.showInterstitial();
        } else {
            Randy_MainActivity.adManager = new AdManager(this);
            Randy_MainActivity.adManager.loadInterstitialAd();
        }

        imageView = findViewById(R.id.img);
        imageLayout = findViewById(R.id.mmtt_second_image_layout);
        backButton = findViewById(R.id.crop_back);
        doneButton = findViewById(R.id.done);
        nextButton = findViewById(R.id.next);
        squeezeLayout = findViewById(R.id.mmtt_second_squeeze);
        stretchLayout = findViewById(R.id.mmtt_second_stretch);

        // These sizes only bound the decode; the on-screen fit is worked out later in
        // InitRunnable.
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Use the shared image URI if one is set
        if (SharedBitmapHolder.imageUri != null) {
            imageUri = SharedBitmapHolder.imageUri;
            try {
                SharedBitmapHolder.currentBitmap = BitmapUtils.decodeUri(
                        getApplicationContext(), imageUri, screenHeight);
                // copy with true yields a mutable ARGB_8888 bitmap that later drawing can change.
                SharedBitmapHolder.currentBitmap = SharedBitmapHolder.currentBitmap
                        .copy(Bitmap.Config.ARGB_8888, true);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not open the picture", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        // Otherwise load the temporary file
        else {
            // Determine the location of the temporary file.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            } else {
                tempFile = new File(getFilesDir(), "temp.jpg");
            }

            // Decode the image from the temporary file.
            SharedBitmapHolder.currentBitmap = BitmapUtils.decodeFile(tempFile, screenHeight, screenWidth);

            // Fix the orientation
            SharedBitmapHolder.currentBitmap = BitmapUtils.fixOrientation(tempFile, SharedBitmapHolder.currentBitmap);

            SharedBitmapHolder.currentBitmap = SharedBitmapHolder.currentBitmap
                    .copy(Bitmap.Config.ARGB_8888, true);
        }

        // Keep a description of the bitmap.
        bitmapInfo = SharedBitmapHolder.currentBitmap.toString();

        backButton.setOnClickListener(new BackClickListener());
        // Posting defers setup until the layout is attached and measured, so the window metrics
        // and layout params are ready.
        imageLayout.post(new InitRunnable());
        if (showDone) {
            doneButton.setVisibility(View.VISIBLE);
            doneButton.setOnClickListener(new DoneClickListener());
        }
        squeezeLayout.setOnClickListener(new SqueezeClickListener());
        stretchLayout.setOnClickListener(new StretchClickListener());
    }

    class InitRunnable implements Runnable {
        @Override
        public void run() {
            try {
                if (useCurrentBitmap) {
                    bitmap = SharedBitmapHolder.currentBitmap;
                } else {
                    bitmap = Randy_thin_tall_editor.capturedBitmap;
                }

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                maxWidth = dm.widthPixels;
                // Leave 150dp height for layout other than image
                maxHeight = dm.heightPixels - DimensionUtils.dpToPixels(Randy_set_line.this, 150);

                bitmap = scaleBitmap(bitmap, maxWidth, maxHeight);
                // Sizing the layout to the scaled bitmap makes the centred guide view sit exactly
                // over the image and keeps the later capture to the image alone.
                imageLayout.getLayoutParams().width = bitmap.getWidth();
                imageLayout.getLayoutParams().height = bitmap.getHeight();

                showLine(defaultMode);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fits the bitmap inside maxWidth x maxHeight, keeping its aspect ratio, and returns null for
     * a null bitmap. An image already inside both limits is scaled up: images taller in shape than
     * the limits (height/width above maxHeight/maxWidth) fill the height, all others fill the
     * width.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {

        if (bitmap == null) {
            return null;
        }

        float bitmapWidth = maxWidth;
        float bitmapHeight = maxHeight;
        float realWidth = bitmap.getWidth();
        float realHeight = bitmap.getHeight();

        float widthRatio = realWidth / realHeight;
        float heightRatio = realHeight / realWidth;

        // Fix width and scale height
        if (realWidth > bitmapWidth) {
            realWidth = bitmapWidth;
            realHeight = realWidth * heightRatio;
            // A very wide limit can leave the height still too big, so the fit is redone by
            // height.
            if (realHeight > bitmapHeight) {
                realHeight = bitmapHeight;
                realWidth = realHeight * widthRatio;
            }
        } else {
            // Fix height and scale width
            if (realHeight > bitmapHeight) {
                realHeight = bitmapHeight;
                realWidth = realHeight * widthRatio;
                if (realWidth > bitmapWidth) {
                    realWidth = bitmapWidth;
                    realHeight = realWidth * heightRatio;
                }
            } else {
                // Example: 400x1000 within 1080x1900 gives ratios 0.4 and 2.5, and 2.5 is above
                // 1900/1080, so the result is 760x1900.
                if (heightRatio > bitmapHeight / bitmapWidth) {
                    realWidth = bitmapHeight * widthRatio;
                    realHeight = bitmapHeight;
                } else {
                    realHeight = bitmapWidth * heightRatio;
                    realWidth = bitmapWidth;
                }
            }
        }

        // The int casts truncate, so a side can come out a pixel short; filter false picks nearest
        // pixels without smoothing.
        return Bitmap.createScaledBitmap(bitmap, (int) realWidth, (int) realHeight, false);
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Randy_set_line.this.onBackPressed();
        }
    }

    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // captureLayout hides the guides, so the snapshot holds the image and whatever the
            // guide view still draws.
            SharedBitmapHolder.currentBitmap = captureLayout(imageLayout);
            // Keep a mutable bitmap in the shared holder
            SharedBitmapHolder.currentBitmap = SharedBitmapHolder.currentBitmap
                    .copy(SharedBitmapHolder.currentBitmap.getConfig(), true);

            Intent intent = new Intent(Randy_set_line.this, Randy_editor.class);
            intent.setAction(Intent.ACTION_MAIN);
            startActivityForResult(intent, requestCode);
        }
    }

    class SqueezeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Hides the old view's guides; showLine then adds a new view on top, and earlier views
            // stay children of the layout.
            Randy_set_line.this.lineView.setShowGuides(false);
            showLine("1");
        }

    }

    class StretchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Randy_set_line.this.lineView.setShowGuides(false);
            showLine("2");
        }

    }

    /**
     * Builds a GuideLineView over the scaled bitmap in the given mode, centres it in the image
     * layout and rebinds Next so it carries the same mode.
     */
    public void showLine(String mode) {
        lineView = new GuideLineView(getApplicationContext(), bitmap, mode);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        lineView.setLayoutParams(params);

        imageLayout.addView(lineView);

        nextButton.setOnClickListener(new ImageItemClickListener(Randy_set_line.this, mode));

    }

    /**
     * The drawing cache is turned on before it is read, and the guides are switched off first so
     * they are left out. The bitmap is copied from the cache before caching is disabled, since
     * disabling releases the cache.
     */
    private Bitmap captureLayout(RelativeLayout layout) {
        layout.setDrawingCacheEnabled(true);

        lineView.setShowGuides(false);
        Bitmap cachedBitmap = Bitmap.createBitmap(layout.getDrawingCache());
        layout.setDrawingCacheEnabled(false);

        return cachedBitmap;
    }
}

/*
 * Static fields carry bitmaps between this editor and Randy_set_line. Setup reads
 * SharedBitmapHolder.currentBitmap or capturedBitmap, chosen by Randy_set_line.useCurrentBitmap.
 * Done stores the edited result in SharedBitmapHolder.currentBitmap and snapshots innerLayout into
 * capturedBitmap. It then starts SaveImageTask on a background thread behind a progress dialog.
 * Dismissing that dialog sets the Randy_set_line statics and extras, reopens that screen and
 * finishes this one.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

/**
 * Editor screen: scales the incoming image into the area above the controls, edits it in a
 * BodyShapeView, and on Done saves it and returns to Randy_set_line. shapeView and innerLayout
 * are static and are replaced each time an instance sets up.
 */
public class Randy_thin_tall_editor extends Activity {
    /**
     * Snapshot of innerLayout taken on save, read by the next setup when useCurrentBitmap is
     * false.
     */
    public static Bitmap capturedBitmap;
    public static BodyShapeView shapeView;
    public static RelativeLayout innerLayout;
    Bitmap bitmap;
    ImageView compareImage,doneButton;
    RelativeLayout outerLayout;
    SeekBar seekBar;
    int viewHeight;
    int viewWidth;
    ImageView backButton;
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.randy_thin_tall_editor);
        // If a shared manager exists its interstitial is shown; otherwise one is created for this
        // activity and only asked to load.
        if (Randy_MainActivity.adManager != null) {
            Randy_MainActivity.adManager.showInterstitial();
        } else {
            Randy_MainActivity.adManager = new AdManager(this);
            Randy_MainActivity.adManager.loadInterstitialAd();
        }
        this.outerLayout = (RelativeLayout) findViewById(R.id.squeeze_stretch_final_layout);
        innerLayout = (RelativeLayout) findViewById(R.id.squeeze_stretch_final_inner_layout);
        this.seekBar = (SeekBar) findViewById(R.id.squeeze_stretch_final_seek);
        this.backButton = (ImageView) findViewById(R.id.mmtt_final_back);
        this.compareImage = (ImageView) findViewById(R.id.squeeze_stretch_final_compare_image);
        this.doneButton = (ImageView) findViewById(R.id.squeeze_stretch_final_done);
        // Setup runs later on the UI thread and picks the source bitmap there, so
        // SharedBitmapHolder.currentBitmap or capturedBitmap must be set before it runs.
        innerLayout.post(new SetupLayoutRunnable());
        this.backButton.setOnClickListener(new BackClickListener());
        this.doneButton.setOnClickListener(new SaveClickListener());
    }

    // Scales the bitmap to fit inside the given bounds, keeping its aspect ratio.
    public static Bitmap scaleToFit(Bitmap b, int containerWidth, int containerHeight) {
        // Example: a 2000x1000 bitmap in 1080x1500 is too wide, tmp = 1080 * 0.5 = 540 fits,
        // giving 1080x540; a 400x300 bitmap fits both ways, 0.75 < 1500 / 1080, so it grows to
        // 1080x810.
        if (b == null) {
            return null;
        }
        float wF = containerWidth;
        float hF = containerHeight;
        float width = b.getWidth();
        float height = b.getHeight();
        float r0 = width / height;
        float r1 = height / width;
        // Too wide: fit the width first, and if the matching height still overflows, fit the
        // height instead.
        if (width > wF) {
            float tmp = wF * r1;
            if (tmp > hF) {
                wF = r0 * hF;
            } else {
                hF = tmp;
            }
        } else if (height > hF) {
            float tmp = hF * r0;
            if (tmp > wF) {
                hF = r1 * wF;
            } else {
                wF = tmp;
            }
        } else if (r1 > hF / wF) {
            wF = hF * r0;
        } else {
            hF = wF * r1;
        }
        // The casts truncate, so a side can come out a pixel short; createScaledBitmap throws if
        // either size ends up 0.
        return Bitmap.createScaledBitmap(b, (int) wF, (int) hF, false);
    }

    class SetupLayoutRunnable implements Runnable {
        @Override
        public void run() {
            if (Randy_set_line.useCurrentBitmap) {
                bitmap = SharedBitmapHolder.currentBitmap;
            } else {
                bitmap = capturedBitmap;
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            viewWidth = displayMetrics.widthPixels;
            // The available width is the full screen width. The available height is the screen
            // height minus 150 passed through DimensionUtils.dpToPixels.
            viewHeight = displayMetrics.heightPixels - DimensionUtils.dpToPixels(Randy_thin_tall_editor.this, 150);
            bitmap = scaleToFit(bitmap, viewWidth, viewHeight);
            // A null source makes scaleToFit return null, so these lines need one of the two
            // bitmaps to be set.
            innerLayout.getLayoutParams().width = bitmap.getWidth();
            innerLayout.getLayoutParams().height = bitmap.getHeight();
            // A new BodyShapeView replaces the static shapeView on every setup; it gets
            // Randy_set_line.defaultMode and the seek bar.
            shapeView = new BodyShapeView(Randy_thin_tall_editor.this, bitmap, Randy_set_line.defaultMode, seekBar);
            // Centered in innerLayout, which has just been sized to the scaled bitmap.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            shapeView.setLayoutParams(params);
            innerLayout.addView(shapeView);
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Uses the activity's back handling, which by default finishes this screen.
            onBackPressed();
        }
    }

    class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The result replaces SharedBitmapHolder.currentBitmap even when it is null. A null result
            // saves nothing and stays on this screen.
            SharedBitmapHolder.currentBitmap = Randy_thin_tall_editor.shapeView.getResultBitmap();
            if (SharedBitmapHolder.currentBitmap != null) {
                Randy_thin_tall_editor.this.showProgressAndSave(true);
            }
        }
    }

    private void showProgressAndSave(boolean isGoPreview) {
        // The indeterminate dialog cannot be cancelled by the user, so it stays up until code
        // dismisses it, and that dismissal triggers StartLineOnDismiss.
        ProgressDialog dialog = ProgressDialog.show(this, "", getResources().getString(R.string.msg), true);
        dialog.setCancelable(false);
        new Thread(new SaveImageTask(this, isGoPreview, dialog)).start();
        capturedBitmap = captureLayout(innerLayout);
        dialog.setOnDismissListener(new StartLineOnDismiss());
    }

    private Bitmap captureLayout(RelativeLayout surface) {
        surface.setDrawingCacheEnabled(true);
        // Guides are switched off before the cache is read and are not switched back on here.
        shapeView.setShowGuides(false);
        Bitmap bitmap = Bitmap.createBitmap(surface.getDrawingCache());
        surface.setDrawingCacheEnabled(false);
        return bitmap;
    }

    class StartLineOnDismiss implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // Each extra is also written to the matching static on Randy_set_line.
            Intent startLine = new Intent(Randy_thin_tall_editor.this,Randy_set_line.class);
            // CLEAR_TOP reuses a Randy_set_line already in the back stack and finishes the
            // activities above it; NO_ANIMATION skips the transition.
            startLine.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startLine.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startLine.putExtra("booo", true);
            Randy_set_line.showDone = true;
            startLine.putExtra("image", Randy_thin_tall_editor.this.imagePath);
            Randy_set_line.savedPath = Randy_thin_tall_editor.this.imagePath;
            startLine.putExtra("id", "1");
            Randy_set_line.defaultMode = "1";
            startLine.putExtra("resize", false);
            // With this false, SetupLayoutRunnable reads capturedBitmap, the snapshot taken at
            // save, rather than SharedBitmapHolder.currentBitmap.
            Randy_set_line.useCurrentBitmap = false;
            Randy_thin_tall_editor.this.startActivity(startLine);
            // Finishing right after the launch keeps this editor out of the back stack.
            Randy_thin_tall_editor.this.finish();
        }
    }
}

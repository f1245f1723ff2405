/*
 * Shows SharedBitmapHolder.currentBitmap in a GPUImageView set to the bitmap's aspect ratio. The
 * ten effect buttons and the seek bar get listeners that hold this activity; applyFilter is where
 * the filter and its FilterAdjuster are replaced together. Done goes through SaveClickListener,
 * and back only finishes. currentBitmap must be set before this activity starts, because onCreate
 * reads its size at once.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Applies one of ten GPUImage effects to SharedBitmapHolder.currentBitmap; the bar sets its
 * strength and Done (SaveClickListener) writes the rendered result back.
 */
public class Randy_EffectsActivity extends Activity {

    GPUImageView gpuImageView;
    SeekBar intensitySeek;
    private GPUImageFilter filter;
    FilterFactory.FilterAdjuster filterAdjuster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The screen stays on while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.randy_activity_effects);

        gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
        intensitySeek = (SeekBar) findViewById(R.id.seek);

        // A null currentBitmap would fail on the getWidth call on the next line.
        Bitmap bitmap = SharedBitmapHolder.currentBitmap;
        // A 1080x1440 bitmap gives ratio 0.75, so the view keeps the picture's shape.
        gpuImageView.setRatio((float) bitmap.getWidth() / bitmap.getHeight());
        gpuImageView.setImage(bitmap);

        findViewById(R.id.swirl).setOnClickListener(new SwirlClickListener(this));
        findViewById(R.id.rgb).setOnClickListener(new RgbFilterClickListener(this));
        findViewById(R.id.dilation).setOnClickListener(new DilationClickListener(this));
        findViewById(R.id.exposure).setOnClickListener(new ExposureClickListener(this));
        findViewById(R.id.kuwahara).setOnClickListener(new KuwaharaClickListener(this));
        findViewById(R.id.false_color).setOnClickListener(new FalseColorClickListener(this));
        findViewById(R.id.color_balance).setOnClickListener(new ColorBalanceClickListener(this));
        findViewById(R.id.gaussian_blur).setOnClickListener(new GaussianBlurClickListener(this));
        findViewById(R.id.levels).setOnClickListener(new LevelsFilterClickListener(this));
        findViewById(R.id.bulge).setOnClickListener(new BulgeDistortionClickListener(this));

        // Set before the listener is attached, so this start value is not reported; 50 is the
        // neutral point for several filters.
        intensitySeek.setProgress(50);
        intensitySeek.setOnSeekBarChangeListener(new IntensitySeekListener(this));
        findViewById(R.id.done).setOnClickListener(new SaveClickListener(this));
        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
    }

    /**
     * Puts a filter of another class on the view, with a new adjuster for it; a filter of the
     * class already shown is ignored, so the current one keeps its setting.
     */
    void applyFilter(final GPUImageFilter filter) {
        // The first filter is always taken. After that, only a filter of another class replaces
        // the current one: tapping swirl twice keeps the first swirl and its setting, while swirl
        // followed by RGB switches. The seek bar is not reset here.
        if (this.filter == null || (filter != null && !this.filter.getClass().equals(filter.getClass()))) {
            this.filter = filter;
            gpuImageView.setFilter(this.filter);
            // A new adjuster is made so that later seek bar moves act on the filter now shown.
            filterAdjuster = new FilterFactory.FilterAdjuster(this.filter);
        }
    }

    /**
     * Leaves without touching SharedBitmapHolder.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The shared bitmap is left as it was, so changes that were not saved are dropped.
            finish();
        }
    }
}

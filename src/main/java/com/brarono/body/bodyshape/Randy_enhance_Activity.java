/*
 * Loads the image from SharedBitmapHolder.currentBitmap into a GPU preview and lets four seek bars
 * tune contrast, brightness, saturation and sharpening, one filter at a time. When a bar's touch
 * starts and its ready flag is set, the listener captures what the current GPUImageView shows. It
 * then swaps in a fresh view that holds that capture, so earlier adjustments are baked in before
 * the new filter is chosen through applyFilter. Progress changes then drive the shared
 * filterAdjuster. Done stores the captured result back in the holder, and Back leaves the holder
 * unchanged.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class Randy_enhance_Activity extends Activity {

    /**
     * The image from the shared holder; it only seeds the first preview and the hidden imageView,
     * and all later work reads from gpuImageView.
     */
    Bitmap bitmap;
    SeekBar contrastSeek, brightnessSeek, saturationSeek, sharpenSeek;
    TextView headerText, contrastText, brightnessText, saturationText, sharpenText;
    /*IMAGE VIEWS*/
    ImageView imageView, doneButton;
    /**
     * Reassigned each time an adjustment is baked in, so the listeners and the Done button act on
     * the newest view in the container.
     */
    GPUImageView gpuImageView;
    RelativeLayout container;
    // When set, the next touch on that seek bar bakes the current result into a fresh GPUImageView
    Boolean contrastReady=true, brightnessReady=true, saturationReady=true, sharpenReady=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.randy_activity_cbss);

        gpuImageView=(GPUImageView) findViewById(R.id.gpuimage);
        container=(RelativeLayout)findViewById(R.id.rel);

        //seekbars

        contrastSeek=(SeekBar)findViewById(R.id.coseek);
        brightnessSeek=(SeekBar)findViewById(R.id.brseek);
        saturationSeek=(SeekBar)findViewById(R.id.saseek);
        sharpenSeek=(SeekBar)findViewById(R.id.shseek);
         doneButton=(ImageView)findViewById(R.id.en_done);
        imageView=(ImageView)findViewById(R.id.image1);

        //set progress

        contrastSeek.setProgress(50);
        // These values, like the contrast one above, are set before any listener is attached, so
        // no filter reacts; each bar starts at 50, the midpoint if the layout keeps the default
        // max of 100.
        brightnessSeek.setProgress(50);
        saturationSeek.setProgress(50);
        sharpenSeek.setProgress(50);

        headerText=(TextView)findViewById(R.id.headertext);
        contrastText=(TextView)findViewById(R.id.cotext);
        brightnessText=(TextView)findViewById(R.id.brtext);
        saturationText=(TextView)findViewById(R.id.satext);
        sharpenText=(TextView)findViewById(R.id.shtext);


        // The screen that opened this one must have put a bitmap here, since its width and height
        // are read at once.
        bitmap=SharedBitmapHolder.currentBitmap;

        // Keeps the view at the image's aspect, e.g. 1080x1920 gives 1080/1920 = 0.5625; without
        // the float cast, integer division would give 0.
        gpuImageView.setRatio((float) bitmap.getWidth() / bitmap.getHeight());
        gpuImageView.setImage(bitmap);
        imageView.setImageBitmap(bitmap);
        // Gets the same bitmap but stays hidden, so only the GPU view is seen.
        imageView.setVisibility(View.INVISIBLE);

        findViewById(R.id.en_bck).setOnClickListener(new BackClickListener());
        contrastSeek.setOnSeekBarChangeListener(new ContrastSeekListener());

        brightnessSeek.setOnSeekBarChangeListener(new BrightnessSeekListener());

        saturationSeek.setOnSeekBarChangeListener(new SaturationSeekListener());

        sharpenSeek.setOnSeekBarChangeListener(new SharpenSeekListener());
        doneButton.setOnClickListener(new DoneClickListener());
    }

    /**
     * The filter currently set on gpuImageView, shared by all four seek bar listeners.
     */
    private GPUImageFilter filter;
    /**
     * Bound to the current filter and fed seek bar progress; it is null until the first bar is
     * touched, so earlier progress changes only re-render.
     */
    private FilterFactory.FilterAdjuster filterAdjuster;
    /**
     * Replaces the filter only when none is set or the new one is of another class; a request for
     * the same kind keeps the existing filter and its adjuster, so its strength is not reset. With
     * a null argument and a filter already set, nothing changes.
     */
    private void applyFilter(final GPUImageFilter filter) {
        if (this.filter == null || (filter != null && !this.filter.getClass().equals(filter.getClass()))) {
            this.filter = filter;
            gpuImageView.setFilter(this.filter);
            filterAdjuster = new FilterFactory.FilterAdjuster(this.filter);
        }
    }


    /**
     * Drives the contrast filter; the other three listeners repeat these steps with their own
     * filter type and flag.
     */
    class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (filterAdjuster != null) {
                filterAdjuster.adjust(i);
            }

            gpuImageView.requestRender();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

            // Set on the first touch and after another bar was last released, cleared after this
            // bar's own release, so repeated touches on this bar keep tuning one filter without
            // baking.
            if (contrastReady)
            {
                Bitmap bitmap = null;
                try {

                    // Reads back the rendered, filtered image, which becomes the new base image.
                    bitmap = gpuImageView.capture();

                } catch (InterruptedException e) {
                    e.printStackTrace();

                }

                // The old view leaves the container and a new one with no filter takes its place;
                // the gpuImageView field now points to it.
                container.removeAllViews();
                gpuImageView = new GPUImageView(getApplicationContext());
                gpuImageView.setRatio((float) bitmap.getWidth() / bitmap.getHeight());
                gpuImageView.setImage(bitmap);
                gpuImageView.requestRender();
                container.addView(gpuImageView);
            }
            // After a bake the current filter is absent or of another type, so applyFilter
            // installs a new contrast filter on the new view; without a bake the existing contrast
            // filter and its strength are kept.
            applyFilter(FilterFactory.createFilter(Randy_enhance_Activity.this, FilterFactory.FilterType.CONTRAST));
            gpuImageView.requestRender();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Releasing this bar arms every other bar, so moving to a different adjustment bakes
            // the contrast result first.
            contrastReady=false;
            brightnessReady=true;
            saturationReady=true;
            sharpenReady=true;
        }
    }

    /**
     * Same flow as the contrast listener, using the brightness filter and flag.
     */
    class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (filterAdjuster != null) {
                filterAdjuster.adjust(i);
            }

            gpuImageView.requestRender();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (brightnessReady)
            {
                Bitmap bitmap = null;
                try {

                    bitmap = gpuImageView.capture();

                } catch (InterruptedException e) {
                    e.printStackTrace();

                }


                container.removeAllViews();
                gpuImageView = new GPUImageView(getApplicationContext());
                gpuImageView.setRatio((float) bitmap.getWidth() / bitmap.getHeight());
                gpuImageView.setImage(bitmap);
                gpuImageView.requestRender();
                container.addView(gpuImageView);
            }
            applyFilter(FilterFactory.createFilter(Randy_enhance_Activity.this, FilterFactory.FilterType.BRIGHTNESS));
            gpuImageView.requestRender();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            brightnessReady=false;
            contrastReady=true;
            saturationReady=true;
            sharpenReady=true;
        }
    }

    /**
     * Same flow as the contrast listener, using the saturation filter and flag.
     */
    class SaturationSeekListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (filterAdjuster != null) {
                filterAdjuster.adjust(i);
            }

            gpuImageView.requestRender();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

            if (saturationReady)
            {
                Bitmap bitmap = null;
                try {

                    bitmap = gpuImageView.capture();

                } catch (InterruptedException e) {
                    e.printStackTrace();

                }


                container.removeAllViews();
                gpuImageView = new GPUImageView(getApplicationContext());
                gpuImageView.setRatio((float) bitmap.getWidth() / bitmap.getHeight());
                gpuImageView.setImage(bitmap);
                gpuImageView.requestRender();
                container.addView(gpuImageView);
            }


            applyFilter(FilterFactory.createFilter(Randy_enhance_Activity.this, FilterFactory.FilterType.SATURATION));
            gpuImageView.requestRender();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            saturationReady=false;
            contrastReady=true;
            brightnessReady=true;
            sharpenReady=true;
        }
    }

    /**
     * Same flow as the contrast listener, using the sharpen filter and flag.
     */
    class SharpenSeekListener implements SeekBar.OnSeekBarChangeListener
    {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (filterAdjuster != null) {
                filterAdjuster.adjust(i);
            }

            gpuImageView.requestRender();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

            if (sharpenReady)
            {
                Bitmap bitmap = null;
                try {

                    bitmap = gpuImageView.capture();

                } catch (InterruptedException e) {
                    e.printStackTrace();

                }


                container.removeAllViews();
                gpuImageView = new GPUImageView(getApplicationContext());
                gpuImageView.setRatio((float) bitmap.getWidth() / bitmap.getHeight());
                gpuImageView.setImage(bitmap);
                gpuImageView.requestRender();
                container.addView(gpuImageView);
            }


            applyFilter(FilterFactory.createFilter(Randy_enhance_Activity.this, FilterFactory.FilterType.SHARPEN));
            gpuImageView.requestRender();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // As in the other listeners, only the bar released last skips the bake on its next
            // touch.
            sharpenReady=false;
            contrastReady=true;
            brightnessReady=true;
            saturationReady=true;

        }
    }




    /**
     * Stores the final rendered image for the screen that opened this one, then closes; if capture
     * is interrupted, the screen stays open and the holder keeps its previous image.
     */
    class DoneClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v) {

            try {
                SharedBitmapHolder.currentBitmap=gpuImageView.capture();
                finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes without writing to the holder, so every adjustment made here is dropped.
     */
    class BackClickListener implements View.OnClickListener
    {


        @Override
        public void onClick(View view) {
            finish();

        }
    }
}

/*
 * Shows SharedBitmapHolder.currentBitmap in a GPUImageView under a bulge distortion filter that
 * the user moves and resizes by touch. A one-finger drag rebuilds the filter centred at the
 * finger. A pinch multiplies and clamps the scale field and rebuilds the filter at the last touch
 * point. The seek bar sets the filter's strength once any touch has happened. Done renders the
 * filtered image back into SharedBitmapHolder and returns RESULT_OK, while both back paths open
 * Randy_perfact_me.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;

public class Randy_BodyShap extends Activity {

    private GPUImageView imageView;
    private ScaleGestureDetector scaleDetector;
      boolean ready = false;
    private float translateX;
    private float translateY;
    private float lastX;
    private float lastY;
    private float scale;
    private int activePointerId = -1;
    private GPUImageFilter filter;
    ImageView backButton,doneButton;
    SeekBar seekBar;
    RelativeLayout saveLayout;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes this activity; the intent then starts
        // Randy_perfact_me with task-clearing flags, unlike the back button's plain start.
        Intent intent = new Intent(Randy_BodyShap.this, Randy_perfact_me.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.randy_bodyshap);

        imageView = (GPUImageView) findViewById(R.id.image);
        // The last touch point in pixels; a pinch centres the filter there.
        lastX = 0.5f;
        lastY = 0.5f;
        // Passed as the first constructor argument of every rebuilt filter; onScale keeps it
        // within 0.1 to 0.75.
        scale = 0.25f;
        filter = new GPUImageBulgeDistortionFilter();
        scaleDetector = new ScaleGestureDetector(getBaseContext(), new ScaleListener());
        seekBar = (SeekBar) findViewById(R.id.seek);
        // The holder must already hold a bitmap when this screen opens.
        imageView.setImage(SharedBitmapHolder.currentBitmap);
        backButton = (ImageView) findViewById(R.id.back);
        doneButton = (ImageView) findViewById(R.id.done);
        saveLayout = (RelativeLayout) findViewById(R.id.relsave);
        // Ten steps: ShapeSeekListener turns progress 1 to 10 into a filter strength of 0.1 to
        // 1.0.
        seekBar.setMax(10);
        seekBar.setOnSeekBarChangeListener(new ShapeSeekListener());
        backButton.setOnClickListener(new BodyShapBackListener());
        doneButton.setOnClickListener(new DoneClickListener());
    }

    /**
     * Set by the first touch and not reset in this class, so the seek bar has no effect until the
     * image has been touched once.
     */
    boolean touchActive = false;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        touchActive = true;
        // The detector sees every event first, so isInProgress below already reflects a pinch
        // begun by this event.
        scaleDetector.onTouchEvent(ev);
        float x;
        float y;
        int pointerIndex;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                x = ev.getX();
                y = ev.getY();
                lastX = x;
                lastY = y;
                activePointerId = ev.getPointerId(0);


                break;
            case MotionEvent.ACTION_UP:
                activePointerId = -1;

                break;
            case MotionEvent.ACTION_MOVE:
                int pointX = ev.findPointerIndex(activePointerId);
                x = ev.getX(pointX);
                y = ev.getY(pointX);
                // During a pinch the centre stays put, but lastX and lastY still follow the finger
                // so the next drag step starts from the current point.
                if (!scaleDetector.isInProgress()) {
                    float dx = x - lastX;
                    float dy = y - lastY;
                    translateX += dx;
                    translateY += dy;
                    updateFilterAt(x, y);
                }

                lastX = x;
                lastY = y;

                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;

                break;
            case MotionEvent.ACTION_POINTER_UP:

                // Extracts which pointer went up from the packed action value.
                pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                if (ev.getPointerId(pointerIndex) == activePointerId) {

                    int newPointerIndex = 0;

                    // If the lifted finger was the tracked one, tracking moves to the other of the
                    // first two pointers so the drag continues without a jump.
                    if (pointerIndex == 0)
                        newPointerIndex = 1;

                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                    activePointerId = ev.getPointerId(newPointerIndex);


                }
        }
        return true;
    }

    private class ScaleListener extends
            android.view.ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale = multiplyScale(Randy_BodyShap.this, detector.getScaleFactor());
            // Clamps the product: 0.25 times a pinch factor of 4 gives 1.0, stored as 0.75.
            scale = Math.max(0.1f, Math.min(scale, 0.75f));
            updateFilterAt(lastX, lastY);
            return true;
        }
    }

    static float multiplyScale(
            Randy_BodyShap activity, float f) {
        // The compound assignment writes the new product into the activity's field and also
        // returns it.
        return activity.scale *= f;
    }

    private void updateFilterAt(float x, float y) {
        // Converts view pixels to a 0 to 1 fraction of the view, the form the filter's centre
        // takes: x 540 in a 1080-wide view gives 0.5.
        float centerX = x / imageView.getWidth();
        float centerY = y / imageView.getHeight();
        // A new filter of the same type is built on each call with a fixed 0.5 second argument, so
        // any strength set by the seek bar is replaced until the seek bar moves again.
        if (filter instanceof GPUImageSwirlFilter) {
            filter = new GPUImageSwirlFilter(scale, 0.25f, new PointF(centerX, centerY));
        } else if (filter instanceof GPUImageBulgeDistortionFilter) {
            filter = new GPUImageBulgeDistortionFilter(scale, 0.5f, new PointF(centerX, centerY));
        }
        imageView.setFilter(filter);
        imageView.requestRender();
    }

    private String savedPath = null;

    class ShapeSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Progress 0 is ignored. The cast relies on the filter staying a bulge filter, which it starts
            // as and keeps through every rebuild.
            if (i != 0) {
                // Example: progress 7 gives about 0.7.
                float val = (float) (i * 0.1);
                Log.e("time", String.valueOf(val));
                if (touchActive) {
                    GPUImageBulgeDistortionFilter filter2 = (GPUImageBulgeDistortionFilter) filter;
                    filter2.setScale(val);
                    imageView.setFilter(filter2);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    class BodyShapBackListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Intent mIntent = new Intent(Randy_BodyShap.this, Randy_perfact_me.class);
            startActivity(mIntent);
            finish();
        }
    }

    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            saveLayout.setDrawingCacheEnabled(true);
            try {
                    // capture blocks until the view has rendered, which is why
                    // InterruptedException must be caught here.
                    Bitmap bitmap = imageView.capture();
                    Bitmap outputImg = Bitmap.createBitmap(Bitmap.createBitmap(bitmap));
                    SharedBitmapHolder.currentBitmap=outputImg;
                    // On interruption these two steps are skipped, so the activity stays open and
                    // no result is set.
                    setResult(RESULT_OK);
                    finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            saveLayout.setDrawingCacheEnabled(false);
        }
    }
}

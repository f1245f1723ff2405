/*
 * Runs in a fixed order. The runnable posted in onCreate builds the fitted bitmap and the guide
 * view. Next then replaces the guide view with the shaping view on that same bitmap. Done then
 * reads the shaping view's result. The bitmap field and the guide positions are the state carried
 * from one step to the next. mode() is asked each time a view is built, so a subclass that
 * overrides it changes both views at once.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

/**
 * Slims or widens the part of Randy_perfact_me's snapshot (SharedBitmapHolder.currentBitmap)
 * between two vertical guides: first the guides are placed with a GuideLineView, then Next swaps
 * it for a BodyShapeView driven by the seek bar. Done returns the result with RESULT_OK.
 * Randy_shape runs the same steps with horizontal guides.
 */
public class Randy_SlimTrimActivity extends Activity {

    RelativeLayout imageLayout;
    SeekBar seekBar;
    Button nextButton;
    ImageView doneButton;
    /**
     * Set only once the posted runnable has run; Next relies on it, so Next must not come before
     * the layout pass.
     */
    Bitmap bitmap;
    GuideLineView lineView;
    BodyShapeView shapeView;

    /**
     * The GuideLineView and BodyShapeView mode: "1" for vertical guides.
     */
    String mode() {
        // A method rather than a field, so Randy_shape's override is already in effect when the
        // views are built.
        return "1";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.randy_slim_trim);

        imageLayout = (RelativeLayout) findViewById(R.id.rel);
        seekBar = (SeekBar) findViewById(R.id.seek);
        nextButton = (Button) findViewById(R.id.next);
        doneButton = (ImageView) findViewById(R.id.done);

        // Posted so that imageLayout has its size when the picture is fitted into it.
        imageLayout.post(new ShowGuidesRunnable());
        nextButton.setOnClickListener(new NextClickListener());
        doneButton.setOnClickListener(new DoneClickListener());
        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
    }

    // Centres a view of the bitmap's own size in imageLayout.
    private void addCentered(View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        view.setLayoutParams(params);
        imageLayout.addView(view);
    }

    class ShowGuidesRunnable implements Runnable {
        @Override
        public void run() {
            // Fitted at its shown size, so the guide positions are pixels of this bitmap.
            bitmap = Randy_set_line.scaleBitmap(SharedBitmapHolder.currentBitmap,
                    imageLayout.getWidth(), imageLayout.getHeight());
            // The guide view is the only child added at this point; NextClickListener later
            // removes exactly this instance.
            lineView = new GuideLineView(Randy_SlimTrimActivity.this, bitmap, mode());
            addCentered(lineView);
        }
    }

    /**
     * Cuts the picture at the guides' static positions, which BodyShapeView reads when built.
     */
    class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Offsets stay below a handle radius, which the guides keep between each other and
            // from the edges, so no strip shrinks to nothing. The middle is offset 0.
            seekBar.setMax(2 * (GuideLineView.touchRadius - 1));
            seekBar.setProgress(GuideLineView.touchRadius - 1);
            // The guide view is removed before the shaping view is centred, so only one picture
            // view sits in the layout.
            imageLayout.removeView(lineView);
            // The seek bar is handed over so the shaping view can follow its progress.
            shapeView = new BodyShapeView(Randy_SlimTrimActivity.this, bitmap, mode(), seekBar);
            addCentered(shapeView);
            // Hiding Next means this listener runs at most once, so a second shaping view is never
            // stacked.
            nextButton.setVisibility(View.GONE);
            seekBar.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.VISIBLE);
        }
    }

    class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // shapeView exists only after Next, so this relies on Done being reachable only from
            // that step, where it is made visible.
            SharedBitmapHolder.currentBitmap = shapeView.getResultBitmap();
            // The result code is set before finish so the caller sees RESULT_OK; Back leaves the
            // default RESULT_CANCELED.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Leaves without a result, so Randy_perfact_me keeps its picture.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }
}

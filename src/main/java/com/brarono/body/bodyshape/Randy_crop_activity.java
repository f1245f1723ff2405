/*
 * Lets the user cut a rectangle out of the shared image, either freely or at a fixed
 * width-to-height ratio. onCreate reads SharedBitmapHolder.currentBitmap and shrinks it with
 * scaleBitmap to fit the screen width and the screen height minus the forcal extra. It then hands
 * the result to the CropImageView. Each ratio button sets the view's aspect mode, and the
 * listeners shown here clear every button's highlight through resetButtonBackgrounds before
 * highlighting their own. The done control publishes getCroppedImage back through the shared field
 * and finishes, while both back paths go through onBackPressed to the editor.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import com.edmodo.cropper.CropImageView;

/**
 * Crop screen for the shared image. It reads SharedBitmapHolder.currentBitmap on entry and writes the cropped
 * result back to it only when the done control is pressed.
 */
public class Randy_crop_activity extends Activity
{

    /**
     * Cropping widget whose fixed-ratio flag and ratio are changed by the button listeners and
     * read by getCroppedImage when done is pressed.
     */
    CropImageView crpImgView;
    /**
     * Holds the screen-scaled input after onCreate and the cropped result after done; only the
     * cropped result is written to SharedBitmapHolder.
     */
    Bitmap cr_btmp;


    LinearLayout relLayout_set_line_Header;

    RelativeLayout relLayout_main;


    TextView txtView_maintext;


    Button freeButton;
    Button ratio1By1Button;


    Button ratio1By2Button;
    Button ratio2By1Button;

    Button ratio2By3Button;
    Button ratio3By2Button;
    Button ratio3By4Button;
    Button ratio3By5Button;
    Button ratio4By3Button;
    Button ratio4By5Button;
    Button ratio4By7Button;
    Button ratio5By3Button;
    Button ratio5By4Button;
    Button ratio5By6Button;
    Button ratio5By7Button;
    Button ratio9By16Button;
    Button ratio16By9Button;

    Animation slide_In_Bottom;
    Animation slide_Out_Bottom;

    ImageView imgView_done;

    /**
     * Footer panel holding the ratio buttons; onCreate makes it visible and slides it in with
     * slide_In_Bottom.
     */
    RelativeLayout relLayout_sliding;

    Typeface tf;


    /**
     * Besides the default back handling, this brings Randy_editor to the front (starting one only
     * when none is running) and finishes, so back from here always lands on an editor screen.
     */
    @Override
    public void onBackPressed() {
        // The default back handling already finishes this activity; the editor intent is still
        // sent after it.
        super.onBackPressed();
        Intent intent=new Intent(Randy_crop_activity.this,Randy_editor.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    /**
     * SharedBitmapHolder.currentBitmap must be non-null before this activity starts, because scaleBitmap reads its
     * width and height straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android throws if a
        // window feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.randy_crop_activity1);


        relLayout_set_line_Header = (LinearLayout) findViewById(R.id.header);
        relLayout_main = (RelativeLayout) findViewById(R.id.rel);


        relLayout_sliding = (RelativeLayout) findViewById(R.id.footer);
        relLayout_sliding.setVisibility(View.INVISIBLE);

        crpImgView = (CropImageView) findViewById(R.id.cropimage);

        imgView_done = (ImageView) findViewById(R.id.done);

        freeButton = (Button) findViewById(R.id.cutom);
        ratio1By1Button = (Button) findViewById(R.id.square);
        ratio1By2Button = (Button) findViewById(R.id.ratio1);
        ratio2By1Button = (Button) findViewById(R.id.ratio2);


        ratio2By3Button = (Button) findViewById(R.id.ratio3);
        ratio3By2Button = (Button) findViewById(R.id.ratio4);
        ratio3By4Button = (Button) findViewById(R.id.ratio5);
        ratio3By5Button = (Button) findViewById(R.id.ratio6);

        ratio4By3Button = (Button) findViewById(R.id.ratio7);
        ratio4By5Button = (Button) findViewById(R.id.ratio8);
        ratio4By7Button = (Button) findViewById(R.id.ratio9);
        ratio5By3Button = (Button) findViewById(R.id.ratio10);
        ratio5By4Button = (Button) findViewById(R.id.ratio11);

        ratio5By6Button = (Button) findViewById(R.id.ratio12);
        ratio5By7Button = (Button) findViewById(R.id.ratio13);
        ratio9By16Button = (Button) findViewById(R.id.ratio14);
        ratio16By9Button = (Button) findViewById(R.id.ratio15);


        txtView_maintext = (TextView) findViewById(R.id.headertext);


        slide_In_Bottom = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_up);

        slide_Out_Bottom = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_down);

        // The panel is hidden right after lookup and shown again only together with the slide-in
        // animation, so it first appears by sliding up from the bottom.
        relLayout_sliding.setVisibility(View.VISIBLE);
        relLayout_sliding.startAnimation(slide_In_Bottom);


        txtView_maintext.setTypeface(tf);
        freeButton.setTypeface(tf);
        ratio1By1Button.setTypeface(tf);


        cr_btmp = SharedBitmapHolder.currentBitmap;


        // Number of pixels to take off the screen height when fitting; 102 is used when the
        // starting intent carries no forcal extra, as with Randy_editor's crop button.
        int fore_cal = getIntent().getIntExtra("forcal", 102);

        // The crop view receives the scaled bitmap, so the rectangle cut on done has the scaled
        // resolution, not the source resolution.
        cr_btmp = scaleBitmap(cr_btmp, fore_cal);


        crpImgView.setImageBitmap(cr_btmp);


        findViewById(R.id.btn_bck_cro).setOnClickListener(new CropBackClickListener());


        imgView_done.setOnClickListener(new CropDoneClickListener());
        freeButton.setOnClickListener(new FreeCropListener());
        ratio1By1Button.setOnClickListener(new AspectRatio1x1Listener());
        ratio1By2Button.setOnClickListener(new AspectRatio1x2Listener());
        ratio2By1Button.setOnClickListener(new AspectRatio2x1Listener());
        ratio2By3Button.setOnClickListener(new AspectRatio2x3Listener());
        ratio3By2Button.setOnClickListener(new AspectRatio3x2Listener());
        ratio3By4Button.setOnClickListener(new AspectRatio3x4Listener());
        // From 3:5 on, the listeners are handed this activity as a constructor argument.
        ratio3By5Button.setOnClickListener(new CropRatio3By5Listener(this));
        ratio4By3Button.setOnClickListener(new CropRatio4By3Listener(this));
        ratio4By5Button.setOnClickListener(new CropRatio4By5Listener(this));
        ratio4By7Button.setOnClickListener(new CropRatio4By7Listener(this));
        ratio5By3Button.setOnClickListener(new CropRatio5By3Listener(this));
        ratio5By4Button.setOnClickListener(new CropRatio5By4Listener(this));
        ratio5By6Button.setOnClickListener(new CropRatio5By6Listener(this));
        ratio5By7Button.setOnClickListener(new CropRatio5By7Listener(this));
        ratio9By16Button.setOnClickListener(new CropRatio9By16Listener(this));
        ratio16By9Button.setOnClickListener(new CropRatio16By9Listener(this));


    }


    /**
     * Returns sourceBitmap resized to the largest size with the same shape that fits a box of
     * screen width by screen height minus cal. Both ratios come from float divisions, so the
     * source must have nonzero width and height. The comparison decides which side of the box
     * binds.
     */
    Bitmap scaleBitmap(Bitmap sourceBitmap, int cal) {
        DisplayMetrics metrices = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrices);

        float newBmWidth = metrices.widthPixels;
        // With a 1080x1920 screen and the default cal of 102, the box is 1080x1818, which is the
        // box used in the examples below.
        float newBmHeight = (float) metrices.heightPixels - cal;

        float bm_wdt = sourceBitmap.getWidth();
        float bm_hgt = sourceBitmap.getHeight();

        float short_to_high = bm_wdt / bm_hgt;
        float high_to_short = bm_hgt / bm_wdt;

        // keep the aspect ratio, fitting either the screen width or the height left after the offset
        if (high_to_short <= newBmHeight / newBmWidth) {
            // Width-fit applies when the source's height/width is at most the box's. Example:
            // 2000x1000 becomes 1080x540.
            newBmHeight = newBmWidth * high_to_short;
        } else {
            // Height-fit covers sources taller in shape than the box. Example: 600x1200
            // (height/width 2) becomes 909x1818 in the 1080x1818 box.
            newBmWidth = newBmHeight * short_to_high;
        }

        //scale the bitmap
        sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) newBmWidth, (int) newBmHeight, false);
        // The int casts in the call above truncate, so a computed width of 909.9 becomes 909;
        // passing false as the filter scales without bilinear smoothing.
        return sourceBitmap;


    }


    /**
     * Unlocks the crop window so its width and height can be dragged independently.
     */
    class FreeCropListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            crpImgView.setFixedAspectRatio(false);
            // Resetting all seventeen buttons first means only this one keeps the highlight
            // drawable.
            resetButtonBackgrounds();
            freeButton.setBackgroundResource(R.drawable.editor_crop_buttons);


        }
    }


    /**
     * Fixed mode has to be on for setAspectRatio to constrain the window; the two arguments are
     * width then height.
     */
    class AspectRatio1x1Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            crpImgView.setFixedAspectRatio(true);
            crpImgView.setAspectRatio(1, 1);
            resetButtonBackgrounds();
            ratio1By1Button.setBackgroundResource(R.drawable.editor_crop_buttons);
        }
    }

    class AspectRatio1x2Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            crpImgView.setFixedAspectRatio(true);
            // With 1,2 the window is twice as tall as it is wide, for example 300 wide by 600
            // high.
            crpImgView.setAspectRatio(1, 2);
            resetButtonBackgrounds();
            ratio1By2Button.setBackgroundResource(R.drawable.editor_crop_buttons);


        }
    }

    class AspectRatio2x1Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            crpImgView.setFixedAspectRatio(true);
            // With 2,1 the window is the landscape mirror of the 1:2 case, for example 600 wide by
            // 300 high.
            crpImgView.setAspectRatio(2, 1);
            resetButtonBackgrounds();
            ratio2By1Button.setBackgroundResource(R.drawable.editor_crop_buttons);
        }
    }


    class AspectRatio2x3Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            crpImgView.setFixedAspectRatio(true);
            // With 2,3 the window is portrait, for example 400x600.
            crpImgView.setAspectRatio(2, 3);
            resetButtonBackgrounds();
            ratio2By3Button.setBackgroundResource(R.drawable.editor_crop_buttons);
        }
    }

    class AspectRatio3x2Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            crpImgView.setFixedAspectRatio(true);
            // With 3,2 the window is landscape, for example 600x400.
            crpImgView.setAspectRatio(3, 2);
            resetButtonBackgrounds();
            ratio3By2Button.setBackgroundResource(R.drawable.editor_crop_buttons);
        }
    }


    class AspectRatio3x4Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            crpImgView.setFixedAspectRatio(true);
            // With 3,4 the window is portrait, for example 300x400.
            crpImgView.setAspectRatio(3, 4);
            resetButtonBackgrounds();
            ratio3By4Button.setBackgroundResource(R.drawable.editor_crop_buttons);
        }
    }


    /**
     * Publishes the crop through SharedBitmapHolder.currentBitmap and returns. Randy_editor.onResume reloads that
     * field, so the editor shows the cropped image.
     */
    class CropDoneClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The cut covers only the area inside the crop window of the scaled bitmap, at that
            // bitmap's pixel size.
            cr_btmp = crpImgView.getCroppedImage();
            SharedBitmapHolder.currentBitmap = cr_btmp;
            finish();
        }
    }


    /**
     * Goes through onBackPressed, so the on-screen back button behaves like the system back key.
     * Nothing is written to SharedBitmapHolder.currentBitmap, so the crop is discarded.
     */
    class CropBackClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Sets all seventeen crop buttons to the unselected drawable. Each listener shown in this
     * class calls it before applying editor_crop_buttons to its own button, so those two calls
     * must stay in that order or the new highlight would be wiped.
     */
    final void resetButtonBackgrounds() {
        freeButton.setBackgroundResource(R.drawable.editor_compare_button);
        ratio1By1Button.setBackgroundResource(R.drawable.editor_compare_button);
        ratio1By2Button.setBackgroundResource(R.drawable.editor_compare_button);
        ratio2By1Button.setBackgroundResource(R.drawable.editor_compare_button);
        ratio2By3Button.setBackgroundResource(R.drawable.editor_compare_button);
        ratio3By2Button.setBackgroundResource(R.drawable.editor_compare_button);
        ratio3By4Button.setBackgroundResource(R.drawable.editor_compare_button);
        ratio3By5Button.setBackgroundResource(R.drawable.editor_compare_button);
        ratio4By3Button.setBackgroundResource(R.drawable.editor_compare_button);
        ratio4By5Button.setBackgroundResource(R.drawable.editor_compare_button);
        ratio4By7Button.setBackgroundResource(R.drawable.editor_compare_button);
        ratio5By3Button.setBackgroundResource(R.drawable.editor_compare_button);
        ratio5By4Button.setBackgroundResource(R.drawable.editor_compare_button);
        ratio5By6Button.setBackgroundResource(R.drawable.editor_compare_button);
        ratio5By7Button.setBackgroundResource(R.drawable.editor_compare_button);
        ratio9By16Button.setBackgroundResource(R.drawable.editor_compare_button);
        ratio16By9Button.setBackgroundResource(R.drawable.editor_compare_button);
    }


}

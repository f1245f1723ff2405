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

    CropImageView crpImgView;
    Bitmap cr_btmp;


    LinearLayout relLayout_set_line_Header;

    RelativeLayout relLayout_main;


    TextView txtView_maintext;


    Button btn_square;
    Button btn_Round;


    Button btn_oval;
    Button Btn_rectAngle;

    Button btn_rect_11;
    Button btn_rect_12;
    Button btn_rect_21;
    Button btn_rect_34;
    Button btn_rect_43;
    Button btn_rect_53;
    Button btn_rect_35;
    Button btn_rect_169;
    Button btn_rect_916;
    Button btn_rect_56;
    Button btn_rect_65;
    Button btn_rect_85;
    Button btn_rect_58;

    Animation slide_In_Bottom;
    Animation slide_Out_Bottom;

    ImageView imgView_done;

    RelativeLayout relLayout_sliding;

    Typeface tf;


    /**
     * Besides the default back handling, this brings Randy_editor to the front (starting one only
     * when none is running) and finishes, so back from here always lands on an editor screen.
     */
    @Override
    public void onBackPressed() {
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

        btn_square = (Button) findViewById(R.id.cutom);
        btn_Round = (Button) findViewById(R.id.square);
        btn_oval = (Button) findViewById(R.id.ratio1);
        Btn_rectAngle = (Button) findViewById(R.id.ratio2);


        btn_rect_11 = (Button) findViewById(R.id.ratio3);
        btn_rect_12 = (Button) findViewById(R.id.ratio4);
        btn_rect_21 = (Button) findViewById(R.id.ratio5);
        btn_rect_34 = (Button) findViewById(R.id.ratio6);

        btn_rect_43 = (Button) findViewById(R.id.ratio7);
        btn_rect_53 = (Button) findViewById(R.id.ratio8);
        btn_rect_35 = (Button) findViewById(R.id.ratio9);
        btn_rect_169 = (Button) findViewById(R.id.ratio10);
        btn_rect_916 = (Button) findViewById(R.id.ratio11);

        btn_rect_56 = (Button) findViewById(R.id.ratio12);
        btn_rect_65 = (Button) findViewById(R.id.ratio13);
        btn_rect_85 = (Button) findViewById(R.id.ratio14);
        btn_rect_58 = (Button) findViewById(R.id.ratio15);


        txtView_maintext = (TextView) findViewById(R.id.headertext);


        slide_In_Bottom = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_up);

        slide_Out_Bottom = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.editor_bottom_down);

        // The footer is made visible here so that the slide-in animation is what brings it on
        // screen.
        relLayout_sliding.setVisibility(View.VISIBLE);
        relLayout_sliding.startAnimation(slide_In_Bottom);


        txtView_maintext.setTypeface(tf);
        btn_square.setTypeface(tf);
        btn_Round.setTypeface(tf);


        // The crop view gets a rescaled copy, so cropping works in screen-sized pixels rather than
        // the source resolution.
        cr_btmp = SharedBitmapHolder.currentBitmap;


        // Randy_editor starts this activity without the "forcal" extra, so 102 px is the height
        // taken off the screen on that path.
        int fore_cal = getIntent().getIntExtra("forcal", 102);

        cr_btmp = scaleBitmap(cr_btmp, fore_cal);


        crpImgView.setImageBitmap(cr_btmp);


        findViewById(R.id.btn_bck_cro).setOnClickListener(new CropBackClickListener());


        imgView_done.setOnClickListener(new CropDoneClickListener());
        btn_square.setOnClickListener(new FreeCropListener());
        btn_Round.setOnClickListener(new AspectRatio1x1Listener());
        btn_oval.setOnClickListener(new AspectRatio1x2Listener());
        Btn_rectAngle.setOnClickListener(new AspectRatio2x1Listener());
        btn_rect_11.setOnClickListener(new AspectRatio2x3Listener());
        btn_rect_12.setOnClickListener(new AspectRatio3x2Listener());
        btn_rect_21.setOnClickListener(new AspectRatio3x4Listener());
        btn_rect_34.setOnClickListener(new CropRatio3By5Listener(this));
        btn_rect_43.setOnClickListener(new CropRatio4By3Listener(this));
        btn_rect_53.setOnClickListener(new CropRatio4By5Listener(this));
        btn_rect_35.setOnClickListener(new CropRatio4By7Listener(this));
        btn_rect_169.setOnClickListener(new CropRatio5By3Listener(this));
        btn_rect_916.setOnClickListener(new CropRatio5By4Listener(this));
        btn_rect_56.setOnClickListener(new CropRatio5By6Listener(this));
        btn_rect_65.setOnClickListener(new CropRatio5By7Listener(this));
        btn_rect_85.setOnClickListener(new CropRatio9By16Listener(this));
        btn_rect_58.setOnClickListener(new CropRatio16By9Listener(this));


    }


    /**
     * Resizes the bitmap to the screen width and the screen height less cal, keeping the aspect
     * ratio. Smaller images are scaled up, not only large ones down.
     */
    Bitmap scaleBitmap(Bitmap sourceBitmap, int cal) {
        DisplayMetrics metrices = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrices);

        float newBmWidth = metrices.widthPixels;
        // Example: a 1080x1920 screen with cal 102 gives a 1080 x 1818 target box.
        float newBmHeight = (float) metrices.heightPixels - cal;

        float bm_wdt = sourceBitmap.getWidth();
        float bm_hgt = sourceBitmap.getHeight();

        // The two ratios are reciprocals. Both are used in the branch test below, and one of them
        // is used to derive the missing side.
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
        // Fractional sizes are truncated by the int casts. If a side truncates to 0,
        // createScaledBitmap throws IllegalArgumentException. Filtering is off, so scaling is
        // nearest-neighbour.
        return sourceBitmap;


    }


    /**
     * Frees the crop window so any proportion can be chosen, then highlights only its own button.
     */
    class FreeCropListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            crpImgView.setFixedAspectRatio(false);
            resetButtonBackgrounds();
            btn_square.setBackgroundResource(R.drawable.editor_crop_buttons);


        }
    }


    /**
     * Fixes the crop aspect ratio before passing 1, 1 to the view. Each ratio listener below
     * follows the same order: reset all buttons first, then highlight one, so the last-tapped
     * button stays highlighted.
     */
    class AspectRatio1x1Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            crpImgView.setFixedAspectRatio(true);
            crpImgView.setAspectRatio(1, 1);
            resetButtonBackgrounds();
            btn_Round.setBackgroundResource(R.drawable.editor_crop_buttons);
        }
    }

    class AspectRatio1x2Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            crpImgView.setFixedAspectRatio(true);
            crpImgView.setAspectRatio(1, 2);
            resetButtonBackgrounds();
            btn_oval.setBackgroundResource(R.drawable.editor_crop_buttons);


        }
    }

    class AspectRatio2x1Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            crpImgView.setFixedAspectRatio(true);
            crpImgView.setAspectRatio(2, 1);
            resetButtonBackgrounds();
            Btn_rectAngle.setBackgroundResource(R.drawable.editor_crop_buttons);
        }
    }


    class AspectRatio2x3Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            crpImgView.setFixedAspectRatio(true);
            crpImgView.setAspectRatio(2, 3);
            resetButtonBackgrounds();
            btn_rect_11.setBackgroundResource(R.drawable.editor_crop_buttons);
        }
    }

    class AspectRatio3x2Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            crpImgView.setFixedAspectRatio(true);
            crpImgView.setAspectRatio(3, 2);
            resetButtonBackgrounds();
            btn_rect_12.setBackgroundResource(R.drawable.editor_crop_buttons);
        }
    }


    class AspectRatio3x4Listener implements OnClickListener {
        @Override
        public void onClick(View v) {
            crpImgView.setFixedAspectRatio(true);
            crpImgView.setAspectRatio(3, 4);
            resetButtonBackgrounds();
            btn_rect_21.setBackgroundResource(R.drawable.editor_crop_buttons);
        }
    }


    /**
     * Publishes the crop through SharedBitmapHolder.currentBitmap and returns. Randy_editor.onResume reloads that
     * field, so the editor shows the cropped image.
     */
    class CropDoneClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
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
     * Puts every ratio button back to the unselected background. It must run before a listener
     * sets its own highlight, or that highlight would be cleared.
     */
    final void resetButtonBackgrounds() {
        btn_square.setBackgroundResource(R.drawable.editor_compare_button);
        btn_Round.setBackgroundResource(R.drawable.editor_compare_button);
        btn_oval.setBackgroundResource(R.drawable.editor_compare_button);
        Btn_rectAngle.setBackgroundResource(R.drawable.editor_compare_button);
        btn_rect_11.setBackgroundResource(R.drawable.editor_compare_button);
        btn_rect_12.setBackgroundResource(R.drawable.editor_compare_button);
        btn_rect_21.setBackgroundResource(R.drawable.editor_compare_button);
        btn_rect_34.setBackgroundResource(R.drawable.editor_compare_button);
        btn_rect_43.setBackgroundResource(R.drawable.editor_compare_button);
        btn_rect_53.setBackgroundResource(R.drawable.editor_compare_button);
        btn_rect_35.setBackgroundResource(R.drawable.editor_compare_button);
        btn_rect_169.setBackgroundResource(R.drawable.editor_compare_button);
        btn_rect_916.setBackgroundResource(R.drawable.editor_compare_button);
        btn_rect_56.setBackgroundResource(R.drawable.editor_compare_button);
        btn_rect_65.setBackgroundResource(R.drawable.editor_compare_button);
        btn_rect_85.setBackgroundResource(R.drawable.editor_compare_button);
        btn_rect_58.setBackgroundResource(R.drawable.editor_compare_button);
    }


}

/*
 * Rotates and mirrors the image taken from SharedBitmapHolder.currentBitmap. Each button builds a
 * Matrix and replaces the bitmap field with a transformed copy of it, so the steps stack on one
 * another. Done writes the result back to the holder, while back discards it and opens
 * Randy_editor.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

public class Randy_oriantation_activity extends Activity {
    /**
     * The working image; every transform replaces it, so it holds the result of all steps so far.
     */
    Bitmap bitmap;

    ImageView imageView , verticalFlipButton, horizontalFlipButton, doneButton, leftRotateButton, rightRotateButton;
    LinearLayout header, footer;
    Animation slideUpAnimation;
    RelativeLayout container;
    TextView headerText;

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen; the editor is then started anew and nothing is
        // written to the holder, so the rotations and flips are lost.
        super.onBackPressed();
        startActivity(new Intent(Randy_oriantation_activity.this,Randy_editor.class));
        finish();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.randy_oriantation_activity);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        header = (LinearLayout) findViewById(R.id.header);
        footer = (LinearLayout) findViewById(R.id.footer);
        footer.setVisibility(View.INVISIBLE);

        container= (RelativeLayout) findViewById(R.id.rel);
        imageView = (ImageView) findViewById(R.id.image);


        leftRotateButton = (ImageView) findViewById(R.id.leftrotate);
        rightRotateButton = (ImageView) findViewById(R.id.rightrotate);
        verticalFlipButton = (ImageView) findViewById(R.id.verticalflip);
        horizontalFlipButton = (ImageView) findViewById(R.id.horizontalflip);
        doneButton = (ImageView) findViewById(R.id.done);
        headerText = (TextView) findViewById(R.id.headertext);




        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_bottom_up);

        footer.setVisibility(View.VISIBLE);

         bitmap=SharedBitmapHolder.currentBitmap;
         imageView.setImageBitmap(bitmap);

        findViewById(R.id.btn_bck_ori).setOnClickListener(new BackClickListener());
        leftRotateButton.setOnClickListener(new Rotate270Listener());
        rightRotateButton.setOnClickListener(new Rotate90Listener());
        verticalFlipButton.setOnClickListener(new FlipVerticalListener());
        horizontalFlipButton.setOnClickListener(new FlipHorizontalListener());
        doneButton.setOnClickListener(new DoneListener());

    }


    class BackClickListener implements View.OnClickListener
    {


        @Override
        public void onClick(View view) {
            onBackPressed();

        }
    }

    class DoneListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Hands the transformed image back through the holder, then closes without starting
            // another screen.
            SharedBitmapHolder.currentBitmap=bitmap;
            finish();
        }
    }

    /**
     * A quarter turn in which width and height swap, e.g. 800x600 becomes 600x800; four clicks
     * restore the original orientation.
     */
    class Rotate90Listener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);//90 deg
            bitmap = Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth(),bitmap.getHeight(), matrix,true);
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * A quarter turn the opposite way from Rotate90Listener, so one click here undoes one click
     * there.
     */
    class Rotate270Listener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Matrix matrix1 = new Matrix();
            matrix1.postRotate(270);//270 deg
            bitmap = Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth(),bitmap.getHeight(), matrix1,true);
            imageView.setImageBitmap(bitmap);
        }
    }

    class FlipVerticalListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Matrix matrix2 = new Matrix();
            // Scaling y by -1 mirrors top to bottom; createBitmap places the mirrored pixels in a
            // bitmap of the same size, and two clicks restore the image.
            matrix2.preScale(1,-1);
            bitmap=Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth(),bitmap.getHeight(),matrix2,true);
            imageView.setImageBitmap(bitmap);
        }
    }

    class FlipHorizontalListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Matrix matrix3 = new Matrix();
            // Scaling x by -1 mirrors left to right; the size is unchanged, and two clicks restore
            // the image.
            matrix3.preScale(-1,1);
            bitmap = Bitmap.createBitmap(bitmap, 0,0,bitmap.getWidth(),bitmap.getHeight(),matrix3,true);
            imageView.setImageBitmap(bitmap);
        }
    }

}

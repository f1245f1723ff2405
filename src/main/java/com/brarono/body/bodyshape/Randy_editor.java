/*
 * Shows the shared image and opens each editing tool as its own activity on top of this one.
 * onCreate either shows or starts loading an interstitial through the AdManager kept on
 * Randy_MainActivity, then binds the views and wires one listener per tool. onResume redisplays
 * SharedBitmapHolder.currentBitmap, so a result written by a tool shows once that tool finishes.
 * The back button leaves for Randy_set_line and finishes this screen. saveBitmap writes a bitmap
 * as a timestamped JPEG under folderName in external storage and records the file in savedFile.
 */
package com.brarono.body.bodyshape;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Hub screen that shows SharedBitmapHolder.currentBitmap and opens each editing tool as a separate activity.
 */
public class Randy_editor extends Activity {


    RelativeLayout headerLayout;
    RelativeLayout footerLayout;
    RelativeLayout forcalLayout;
    TextView headerText;


    ImageView imageView;
    ImageView framesView;
    ImageView borderView;

    ImageView orientationView;
    ImageView doneView;
    ImageView effectsView;
    ImageView overlaysView;
    ImageView enhancerView;
    ImageView cropView;
    /**
     * Subdirectory under external storage used by saveBitmap; it must be assigned before a save
     * because it is concatenated into the path.
     */
    public static String folderName;



    /**
     * Set only after saveBitmap has flushed and closed the file; a failed save leaves the previous
     * value in place.
     */
    public static File savedFile=null;

    HorizontalScrollView scrollView;
    LinearLayout linearLayout;//scrollview cropbar

    RelativeLayout allRel;
    RelativeLayout rel;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.randy_editor);

        // An existing shared AdManager shows its interstitial at once. When none exists yet, one
        // is created with this activity and starts loading, so no ad appears on that first pass.
        AdManager adManager=Randy_MainActivity.adManager;
        if(adManager!=null){
            adManager.showInterstitial();
        }
        else{
            Randy_MainActivity.adManager=new AdManager(Randy_editor.this);
            Randy_MainActivity.adManager.loadInterstitialAd();
        }



        allRel = (RelativeLayout) findViewById(R.id.allrel);

        headerLayout = (RelativeLayout) findViewById(R.id.header);

        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);
        rel = (RelativeLayout) findViewById(R.id.rel);
        forcalLayout=(RelativeLayout)findViewById(R.id.forcalrel);
        headerText = (TextView) findViewById(R.id.headertext);

        enhancerView = (ImageView) findViewById(R.id.enhancer);
        cropView = (ImageView) findViewById(R.id.crop);
        orientationView = (ImageView) findViewById(R.id.orientation);
        effectsView = (ImageView) findViewById(R.id.effects);
        overlaysView = (ImageView) findViewById(R.id.overlays);
        framesView = (ImageView) findViewById(R.id.frames);
        borderView = (ImageView) findViewById(R.id.border);

        doneView = (ImageView) findViewById(R.id.done);
        imageView = (ImageView) findViewById(R.id.image);

        scrollView = (HorizontalScrollView) findViewById(R.id.scrollview);
        linearLayout = (LinearLayout) findViewById(R.id.linearlayout);

        footerLayout.setVisibility(View.VISIBLE);

        // Initial display; onResume sets the same bitmap again, and that second call is what picks
        // up changes made by the tools.
        imageView.setImageBitmap(SharedBitmapHolder.currentBitmap);

        findViewById(R.id.btn_bck).setOnClickListener(new SetLineClickListener());


        //set scrollview onscroll listener
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener(new ScrollChangeListener());
        } else {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangedListener());
        }

        //setting onClickListener for crop barr
        cropView.setOnClickListener(new CropClickListener());
        orientationView.setOnClickListener(new OrientationClickListener());
        effectsView.setOnClickListener(new EffectsClickListener());
        overlaysView.setOnClickListener(new OverlaysClickListener());
        enhancerView.setOnClickListener(new EnhanceClickListener());
        framesView.setOnClickListener(new FramesClickListener());
        borderView.setOnClickListener(new BorderClickListener());

        //setting OnCLickListener
        doneView.setOnClickListener(new SaveToSdListener(this));



    }


    /**
     * Opens Randy_set_line and finishes, which removes this editor instance from the back stack.
     */
    class SetLineClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Randy_editor.this, Randy_set_line.class);
            startActivity(intent);
            finish();
        }
    }






    //this OnScroll ChangeListener is for API 23 and above
    class ScrollChangeListener implements View.OnScrollChangeListener {
        @Override
        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        }
    }

    //This OnScroll ChangeListener is for below versions
    class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
        @Override
        public void onScrollChanged() {
        }

    }

    /**
     * Starts the crop screen without a forcal extra, so it fits the image with its default offset
     * of 102. This editor is not finished, so its onResume runs again when the crop screen ends.
     */
    class CropClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Randy_editor.this, Randy_crop_activity.class);
            startActivity(i);
        }
    }

    class OrientationClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Randy_editor.this, Randy_oriantation_activity.class);
            startActivity(i);
        }
    }

    class EffectsClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Randy_editor.this, Randy_EffectsActivity.class);
            startActivity(i);
        }
    }

    class OverlaysClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Randy_editor.this, Randy_OverlaysActivity.class);
            startActivity(i);

        }
    }

    class EnhanceClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Randy_editor.this, Randy_enhance_Activity.class);
            startActivity(i);

        }
    }

    class FramesClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Randy_editor.this, Randy_FramesActivity.class);
            startActivity(i);
        }
    }

    class BorderClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Randy_editor.this, Randy_BorderActivity.class);
            startActivity(i);
        }
    }

    /**
     * Reloads SharedBitmapHolder.currentBitmap because tool activities such as the crop screen replace it while
     * this editor is paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        imageView.setImageBitmap(SharedBitmapHolder.currentBitmap);
    }

    /**
     * Writes bitmap as a JPEG at quality 100 to the external storage directory, under folderName,
     * named Image plus a yyyyMMdd_HHmmss stamp plus .jpg. The name has one-second resolution, so a
     * second save within the same second deletes and replaces the first file. Any exception is
     * printed and swallowed, leaving savedFile unchanged.
     */
    final void saveBitmap(Bitmap bitmap) {
        String filePath = Environment.getExternalStorageDirectory().toString();
        File dir = new File(filePath + "/" + folderName);
        // mkdirs also creates any missing parent directories and does nothing if the folder
        // already exists.
        dir.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageName = "Image" + timeStamp + ".jpg";
        File file = new File(dir, imageName);
        if (file.exists()) file.delete();

        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, though the encoding is still lossy.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            savedFile=file;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

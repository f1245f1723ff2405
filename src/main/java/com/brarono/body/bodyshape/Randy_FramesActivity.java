/*
 * Shows the shared picture with a horizontal row built from the file names in the assets folder
 * "frame", and draws the chosen frame over it on request. sourceBitmap keeps the picture as it
 * arrived, while resultBitmap always holds what is shown and what Done will hand on. loadFrame
 * takes an index into frameNames, the same array the adapter is built with, so the row order and
 * the index must match. Back finishes without writing anything.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import java.io.IOException;

/**
 * Lays a frame from the assets folder "frame/" over SharedBitmapHolder.currentBitmap; Done writes
 * the framed picture back.
 */
public class Randy_FramesActivity extends Activity {

    ImageView imageView;
    RecyclerView frameList;
    /**
     * File names only, in the order AssetManager lists them; loadFrame puts the folder name back
     * in front.
     */
    String[] frameNames;
    Bitmap sourceBitmap, resultBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.randy_activity_frames);

        imageView = (ImageView) findViewById(R.id.image);
        frameList = (RecyclerView) findViewById(R.id.rv_frame);

        // Until a frame is chosen, Done hands on the picture unchanged.
        sourceBitmap = SharedBitmapHolder.currentBitmap;
        resultBitmap = sourceBitmap;
        imageView.setImageBitmap(resultBitmap);

        // If listing throws, the exception is printed and frameNames keeps its previous value, so
        // the adapter is given whatever frameNames held.
        try {
            frameNames = getAssets().list("frame");
        } catch (IOException e) {
            e.printStackTrace();
        }
        frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameList.setAdapter(new FrameAdapter(this, frameNames));

        findViewById(R.id.done).setOnClickListener(new DoneClickListener());
        findViewById(R.id.btn_bck).setOnClickListener(new BackClickListener());
    }

    /**
     * Draws frame number index, stretched to the picture's size, over a fresh copy of the picture,
     * so a new choice replaces the previous frame.
     */
    public void loadFrame(int index) {
        try {
            Bitmap frame = BitmapFactory.decodeStream(getAssets().open("frame/" + frameNames[index]));
            // A mutable ARGB_8888 copy is needed because a Canvas can only draw into a mutable
            // bitmap. The source itself is never drawn on, so sourceBitmap stays the original for
            // every later choice.
            resultBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(resultBitmap);
            // With a null source rect the whole frame is used, and the destination rect stretches
            // it to the picture. For example, a 500x500 frame over an 800x600 picture is scaled to
            // 800x600, ignoring its own ratio.
            canvas.drawBitmap(frame, null, new Rect(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()), null);
            imageView.setImageBitmap(resultBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // If no frame was chosen, this is the same object that was read from the holder in
            // onCreate.
            SharedBitmapHolder.currentBitmap = resultBitmap;
            finish();
        }
    }

    /**
     * Leaves without touching SharedBitmapHolder.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }
}

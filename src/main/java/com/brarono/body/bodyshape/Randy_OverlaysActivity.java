/*
 * Lets the user lay one of twenty bundled overlay images over the bitmap held in
 * SharedBitmapHolder.currentBitmap, at an adjustable opacity. onCreate binds the views, takes the
 * base bitmap, starts OverlayLoadTask and then attaches the click and seek-bar listeners. The task
 * builds a 200x200 preview of every overlay blended over a shrunk copy of the base, frames each
 * with a white border and sets them as the twenty button backgrounds on the UI thread. Clicking
 * one of the first eight buttons decodes that overlay at full size, blends it over the untouched
 * base with blendOverlay and shows the result. The activity's fields carry the state between
 * steps: baseBitmap, overlayBitmap, composedBitmap and overlayAlpha.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

/**
 * Screen for laying a translucent overlay over the bitmap handed over in SharedBitmapHolder.currentBitmap.
 * It shows a thumbnail preview of each of the twenty overlays and an opacity seek bar.
 */
public class Randy_OverlaysActivity extends Activity
{
    /**
     * Shows composedBitmap: the plain base at start, then the result of the latest overlay blend.
     */
    ImageView mainImage;
    ImageView doneImage;
    SeekBar alphaSeekBar;

    /**
     * Unmodified source image taken from SharedBitmapHolder. Every blend starts from this bitmap,
     * never from a previous result.
     */
    Bitmap baseBitmap;

    /**
     * Last overlay decoded at full resolution by a click listener. It is kept in a field rather
     * than a local, so it is still available after the click returns.
     */
    Bitmap overlayBitmap;
    /**
     * Latest blended image. Until an overlay is picked it is the same object as baseBitmap, not a
     * copy.
     */
    Bitmap composedBitmap;

    Animation showAnimation;
    Animation hideAnimation;

    RelativeLayout headerLayout;
    RelativeLayout contentLayout;
    RelativeLayout footerLayout;
    TextView headerText;

    /**
     * Overlay opacity on the 0–255 scale used by Drawable.setAlpha. The default 80 gives the
     * overlay about 80/255 ≈ 31% of its own opacity. Click listeners read it at click time.
     * OverlayLoadTask reads it once, while doInBackground runs.
     */
    int overlayAlpha = 80;

    /**
     * The twenty overlay buttons. Their backgrounds become the bordered preview thumbnails once
     * OverlayLoadTask finishes.
     */
    Button overlayButton1,overlayButton2,overlayButton3,overlayButton4,overlayButton5,overlayButton6,overlayButton7,overlayButton8,overlayButton9,overlayButton10,
            overlayButton11,overlayButton12,overlayButton13,overlayButton14,overlayButton15,overlayButton16,overlayButton17,overlayButton18,overlayButton19,overlayButton20;

    @Override
    protected void onCreate( Bundle icicle )
    {
        super.onCreate( icicle );
        // Window features must be requested before setContentView. Once content has been added,
        // Android throws instead of applying the feature.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        this.getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN );

        setContentView( R.layout.randy_activity_overlays );

        this.headerLayout = (RelativeLayout) this.findViewById( R.id.header );
        this.contentLayout = (RelativeLayout) this.findViewById( R.id.rel );
        this.footerLayout = (RelativeLayout) this.findViewById( R.id.footer );

        this.footerLayout.setVisibility( View.INVISIBLE );

        this.mainImage = (ImageView) this.findViewById( R.id.image );
        this.doneImage = (ImageView) this.findViewById( R.id.done );
        this.alphaSeekBar = (SeekBar) this.findViewById( R.id.seek );
        this.headerText = (TextView) this.findViewById( R.id.headertext );
        overlayButton1 = (Button) findViewById(R.id.o1);
        overlayButton2 = (Button) findViewById(R.id.o2);
        overlayButton3 = (Button) findViewById(R.id.o3);
        overlayButton4 = (Button) findViewById(R.id.o4);
        overlayButton5 = (Button) findViewById(R.id.o5);
        overlayButton6 = (Button) findViewById(R.id.o6);
        overlayButton7 = (Button) findViewById(R.id.o7);
        overlayButton8 = (Button) findViewById(R.id.o8);
        overlayButton9 = (Button) findViewById(R.id.o9);
        overlayButton10 = (Button) findViewById(R.id.o10);
        overlayButton11 = (Button) findViewById(R.id.o11);
        overlayButton12 = (Button) findViewById(R.id.o12);
        overlayButton13 = (Button) findViewById(R.id.o13);
        overlayButton14 = (Button) findViewById(R.id.o14);
        overlayButton15 = (Button) findViewById(R.id.o15);
        overlayButton16 = (Button) findViewById(R.id.o16);
        overlayButton17 = (Button) findViewById(R.id.o17);
        overlayButton18 = (Button) findViewById(R.id.o18);
        overlayButton19 = (Button) findViewById(R.id.o19);
        overlayButton20 = (Button) findViewById(R.id.o20);
        showAnimation = AnimationUtils.loadAnimation( this.getApplicationContext() , R.anim.editor_bottom_up );
        hideAnimation = AnimationUtils.loadAnimation( this.getApplicationContext() , R.anim.editor_bottom_down );

        // The footer is made visible just before its show animation starts, so the animation plays
        // on a visible view.
        this.footerLayout.setVisibility( View.VISIBLE );
        this.footerLayout.startAnimation( this.showAnimation );

        // SharedBitmapHolder.currentBitmap must already be set and non-null here. Both
        // blendOverlay and the thumbnail task call methods on it and would throw otherwise.
        baseBitmap = SharedBitmapHolder.currentBitmap;
        // composedBitmap starts as the base itself, so the main image shows the unedited picture
        // until an overlay is chosen.
        this.composedBitmap = baseBitmap;
        this.mainImage.setImageBitmap( this.composedBitmap );

        // A maximum of 255 lets the slider span the whole setAlpha range. Setting the progress to
        // overlayAlpha keeps the slider in step with the opacity used for the first blends.
        this.alphaSeekBar.setMax( 255 );
        this.alphaSeekBar.setProgress( this.overlayAlpha );

        // Started only after baseBitmap is assigned, because the task's onPreExecute scales
        // baseBitmap right away, on the UI thread.
        new OverlayLoadTask().execute();

        this.findViewById( R.id.btn_bck ).setOnClickListener( new BackClickListener() );
        // Listeners for buttons 1–8 are inner classes that use the activity's fields directly.
        // Those for buttons 9–20 are given this activity as a constructor argument.
        overlayButton1.setOnClickListener(new Overlay01Listener());
        overlayButton2.setOnClickListener(new Overlay02Listener());
        overlayButton3.setOnClickListener(new Overlay03Listener());
        overlayButton4.setOnClickListener(new Overlay04Listener());
        overlayButton5.setOnClickListener(new Overlay05Listener());
        overlayButton6.setOnClickListener(new Overlay06Listener());
        overlayButton7.setOnClickListener(new Overlay07Listener());
        overlayButton8.setOnClickListener(new Overlay08Listener());
        overlayButton9.setOnClickListener(new Overlay09ClickListener(this));
        overlayButton10.setOnClickListener(new Overlay10ClickListener(this));
        overlayButton11.setOnClickListener(new Overlay11ClickListener(this));
        overlayButton12.setOnClickListener(new Overlay12ClickListener(this));
        overlayButton13.setOnClickListener(new Overlay13ClickListener(this));
        overlayButton14.setOnClickListener(new Overlay14ClickListener(this));
        overlayButton15.setOnClickListener(new Overlay15ClickListener(this));
        overlayButton16.setOnClickListener(new Overlay16ClickListener(this));
        overlayButton17.setOnClickListener(new Overlay17ClickListener(this));
        overlayButton18.setOnClickListener(new Overlay18ClickListener(this));
        overlayButton19.setOnClickListener(new Overlay19ClickListener(this));
        overlayButton20.setOnClickListener(new Overlay20ClickListener(this));
        // The seek-bar listener and the done listener also receive this activity, which gives them
        // access to the same fields.
        this.alphaSeekBar.setOnSeekBarChangeListener( new OverlaySeekBarListener( this ) );
        this.doneImage.setOnClickListener( new OverlaySaveClickListener( this ) );
    }

    /**
     * Closes the screen. Nothing here writes composedBitmap back to SharedBitmapHolder, so the overlay
     * choice is not passed back by this listener.
     */
    class BackClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view) {

            finish();
        }
    }

    /**
     * Picks overlay a01aa: decodes it, blends it over the base at the current opacity and shows
     * the result. The next seven listeners repeat these steps with their own drawable.
     */
    class Overlay01Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Decoded again at full resolution on every click, on the UI thread. The 200x200
            // copies made by OverlayLoadTask are only used as thumbnails.
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a01aa);
            // The blend always uses baseBitmap, not composedBitmap. Choosing a second overlay
            // therefore replaces the first instead of stacking on it.
            composedBitmap = blendOverlay(baseBitmap,overlayBitmap,overlayAlpha);
            mainImage.setImageBitmap( composedBitmap );
            // Shows the opacity slider once an overlay has been chosen.
            alphaSeekBar.setVisibility( View.VISIBLE );
        }
    }
    /**
     * Same steps as Overlay01Listener, with drawable a02.
     */
    class Overlay02Listener implements View.OnClickListener
    {

        @Override
        public void onClick(View view) {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a02);
            composedBitmap = blendOverlay(baseBitmap,overlayBitmap,overlayAlpha);
            mainImage.setImageBitmap( composedBitmap );
            alphaSeekBar.setVisibility( View.VISIBLE );
        }
    }
    class Overlay03Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a03);
            composedBitmap = blendOverlay(baseBitmap,overlayBitmap,overlayAlpha);
            mainImage.setImageBitmap( composedBitmap );
            alphaSeekBar.setVisibility( View.VISIBLE );
        }
    }
    /**
     * Same steps as Overlay01Listener, with drawable a04.
     */
    class Overlay04Listener implements View.OnClickListener
    {

        @Override
        public void onClick(View view) {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a04);
            composedBitmap = blendOverlay(baseBitmap,overlayBitmap,overlayAlpha);
            mainImage.setImageBitmap( composedBitmap );
            alphaSeekBar.setVisibility( View.VISIBLE );
        }
    }
    class Overlay05Listener implements View.OnClickListener
    {

        @Override
        public void onClick(View view) {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a05);
            composedBitmap = blendOverlay(baseBitmap,overlayBitmap,overlayAlpha);
            mainImage.setImageBitmap( composedBitmap );
            alphaSeekBar.setVisibility( View.VISIBLE );
        }
    }
    class Overlay06Listener implements View.OnClickListener
    {

        @Override
        public void onClick(View view) {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a06);
            composedBitmap = blendOverlay(baseBitmap,overlayBitmap,overlayAlpha);
            mainImage.setImageBitmap( composedBitmap );
            alphaSeekBar.setVisibility( View.VISIBLE );
        }
    }
    class Overlay07Listener implements View.OnClickListener
    {

        @Override
        public void onClick(View view) {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a07);
            composedBitmap = blendOverlay(baseBitmap,overlayBitmap,overlayAlpha);
            mainImage.setImageBitmap( composedBitmap );
            alphaSeekBar.setVisibility( View.VISIBLE );
        }
    }
    /**
     * Same steps as Overlay01Listener, with drawable a08. It is the last listener declared as a
     * plain inner class.
     */
    class Overlay08Listener implements View.OnClickListener
    {

        @Override
        public void onClick(View view) {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.a08);
            composedBitmap = blendOverlay(baseBitmap,overlayBitmap,overlayAlpha);
            mainImage.setImageBitmap( composedBitmap );
            alphaSeekBar.setVisibility( View.VISIBLE );
        }
    }
    /**
     * Returns a new ARGB_8888 bitmap the size of originalBitmap, with overlay drawn on top at the
     * given alpha (0–255). Neither input bitmap is changed. The overlay is stretched to the base's
     * bounds whatever its own size: a 400x600 overlay on a 1080x1920 base fills the full
     * 1080x1920.
     */
    Bitmap blendOverlay( Bitmap originalBitmap , Bitmap overlay , int alpha )
    {
        // ARGB_8888 is used whatever the base's config, so the result always has an alpha channel
        // and 8 bits per channel.
        Bitmap mergedBitmap = Bitmap.createBitmap( originalBitmap.getWidth() , originalBitmap.getHeight() , Bitmap.Config.ARGB_8888 );
        Drawable[] layers = new Drawable[ 2 ];
        // Layer 0 is drawn first, so the base sits underneath. It keeps full opacity because only
        // layer 1 gets an alpha.
        layers[ 0 ] = new BitmapDrawable( originalBitmap );
        layers[ 1 ] = new BitmapDrawable( overlay );
        // Alpha scales the overlay's own per-pixel opacity. At 80, an overlay pixel that is fully
        // opaque covers the base at about 31%. At 0 the overlay vanishes, and at 255 it is drawn
        // as it is.
        layers[ 1 ].setAlpha( alpha );
        LayerDrawable drawable = new LayerDrawable( layers );
        Canvas canvas = new Canvas( mergedBitmap );
        // Both layers take the full canvas bounds. This is what scales the overlay to the base's
        // width and height; without it the drawable would draw at empty bounds.
        drawable.setBounds( 0 , 0 , canvas.getWidth() , canvas.getHeight() );
        drawable.draw( canvas );
        return mergedBitmap;
    }

    /**
     * Returns a new bitmap larger by borderWidth on every side, filled with borderColor and with
     * bm drawn inside. With the 200x200 previews and a width of 3, the result is 206x206, and the
     * image starts at (3,3). The config is copied from bm. The previews come from blendOverlay, so
     * that config is ARGB_8888.
     */
    private Bitmap addBorder( Bitmap bm , int borderWidth , int borderColor )
    {
        int origWidth = bm.getWidth();

        int origHeight = bm.getHeight();

        // Twice borderWidth on each axis, one border for each side.
        Bitmap borderedBitmap = Bitmap.createBitmap( origWidth + borderWidth *2 , origHeight + borderWidth * 2 , bm.getConfig() );

        Canvas canvas = new Canvas(borderedBitmap);

        // background를 칠하고

        canvas.drawColor(borderColor);

        // border 안쪽에 비트맵을 그린다.

        canvas.drawBitmap(bm, borderWidth , borderWidth , null);

        return borderedBitmap;
    }

    /**
     * Builds the twenty preview thumbnails. Work on the base happens on the UI thread in
     * onPreExecute. The twenty decode, scale, blend and border steps happen in the background. The
     * buttons are updated back on the UI thread in onPostExecute. Results pass between these
     * phases through the task's own fields.
     */
    class OverlayLoadTask extends AsyncTask< Void , Void , Void> {

        /**
         * scaledBase is the 200x200 base shared by every preview. The sourceOverlay fields hold
         * each overlay squashed to 200x200.
         */
        Bitmap scaledBase,sourceOverlay01,sourceOverlay02,sourceOverlay03,sourceOverlay04,sourceOverlay05,sourceOverlay06,sourceOverlay07,sourceOverlay08,sourceOverlay09,sourceOverlay10,
                sourceOverlay11,sourceOverlay12,sourceOverlay13,sourceOverlay14,sourceOverlay15,sourceOverlay16,sourceOverlay17,sourceOverlay18,sourceOverlay19,sourceOverlay20;
        /**
         * Bordered 206x206 previews, one per button, read in onPostExecute.
         */
        Bitmap resultOverlay01,resultOverlay02,resultOverlay03,resultOverlay04,resultOverlay05,resultOverlay06,resultOverlay07,resultOverlay08,resultOverlay09,resultOverlay10,
                resultOverlay11,resultOverlay12,resultOverlay13,resultOverlay14,resultOverlay15,resultOverlay16,resultOverlay17,resultOverlay18,resultOverlay19,resultOverlay20;

        @Override
        protected Void doInBackground( Void... params )
        {
            // Each overlay is decoded at full size and then scaled to 200x200 without filtering.
            // The aspect ratio is not kept: a 400x800 image becomes 200x200.
            sourceOverlay01 = BitmapFactory.decodeResource( getResources() , R.drawable.a01aa );
            sourceOverlay01 = Bitmap.createScaledBitmap( sourceOverlay01 , 200 , 200 , false );

            sourceOverlay02 = BitmapFactory.decodeResource( getResources() , R.drawable.a02 );
            sourceOverlay02 = Bitmap.createScaledBitmap( sourceOverlay02 , 200 , 200 , false );

            sourceOverlay03 = BitmapFactory.decodeResource( getResources() , R.drawable.a03 );
            sourceOverlay03 = Bitmap.createScaledBitmap( sourceOverlay03 , 200 , 200 , false );

            sourceOverlay04 = BitmapFactory.decodeResource( getResources() , R.drawable.a04 );
            sourceOverlay04 = Bitmap.createScaledBitmap( sourceOverlay04 , 200 , 200 , false );

            sourceOverlay05 = BitmapFactory.decodeResource( getResources() , R.drawable.a05 );
            sourceOverlay05 = Bitmap.createScaledBitmap( sourceOverlay05 , 200 , 200 , false );

            sourceOverlay06 = BitmapFactory.decodeResource( getResources() , R.drawable.a06 );
            sourceOverlay06 = Bitmap.createScaledBitmap( sourceOverlay06 , 200 , 200 , false );

            sourceOverlay07 = BitmapFactory.decodeResource( getResources() , R.drawable.a07 );
            sourceOverlay07 = Bitmap.createScaledBitmap( sourceOverlay07 , 200 , 200 , false );

            sourceOverlay08 = BitmapFactory.decodeResource( getResources() , R.drawable.a08 );
            sourceOverlay08 = Bitmap.createScaledBitmap( sourceOverlay08 , 200 , 200 , false );

            sourceOverlay09 = BitmapFactory.decodeResource( getResources() , R.drawable.a09 );
            sourceOverlay09 = Bitmap.createScaledBitmap( sourceOverlay09 , 200 , 200 , false );

            sourceOverlay10 = BitmapFactory.decodeResource( getResources() , R.drawable.a10 );
            sourceOverlay10 = Bitmap.createScaledBitmap( sourceOverlay10 , 200 , 200 , false );

            sourceOverlay11 = BitmapFactory.decodeResource( getResources() , R.drawable.a11 );
            sourceOverlay11 = Bitmap.createScaledBitmap( sourceOverlay11 , 200 , 200 , false );

            sourceOverlay12 = BitmapFactory.decodeResource( getResources() , R.drawable.a12 );
            sourceOverlay12 = Bitmap.createScaledBitmap( sourceOverlay12, 200 , 200 , false );

            sourceOverlay13 = BitmapFactory.decodeResource( getResources() , R.drawable.a13 );
            sourceOverlay13 = Bitmap.createScaledBitmap( sourceOverlay13 , 200 , 200 , false );

            sourceOverlay14 = BitmapFactory.decodeResource( getResources() , R.drawable.a14 );
            sourceOverlay14 = Bitmap.createScaledBitmap( sourceOverlay14 , 200 , 200 , false );

            sourceOverlay15 = BitmapFactory.decodeResource( getResources() , R.drawable.a15 );
            sourceOverlay15 = Bitmap.createScaledBitmap( sourceOverlay15, 200 , 200 , false );

            sourceOverlay16 = BitmapFactory.decodeResource( getResources() , R.drawable.a16 );
            sourceOverlay16 = Bitmap.createScaledBitmap( sourceOverlay16 , 200 , 200 , false );

            sourceOverlay17 = BitmapFactory.decodeResource( getResources() , R.drawable.a17 );
            sourceOverlay17 = Bitmap.createScaledBitmap( sourceOverlay17 , 200 , 200 , false );

            sourceOverlay18 = BitmapFactory.decodeResource( getResources() , R.drawable.a18 );
            sourceOverlay18 = Bitmap.createScaledBitmap( sourceOverlay18 , 200 , 200 , false );

            sourceOverlay19 = BitmapFactory.decodeResource( getResources() , R.drawable.a19 );
            sourceOverlay19 = Bitmap.createScaledBitmap( sourceOverlay19, 200 , 200 , false );

            sourceOverlay20 = BitmapFactory.decodeResource( getResources() , R.drawable.a20 );
            sourceOverlay20 = Bitmap.createScaledBitmap( sourceOverlay20 , 200 , 200 , false );

            // Base and overlay are both 200x200 here, so blendOverlay does not stretch anything.
            // overlayAlpha is read at this moment, so later slider moves do not change the
            // thumbnails. addBorder then frames the result with a 3-pixel white border.
            resultOverlay01 = blendOverlay( scaledBase , sourceOverlay01, overlayAlpha );
            resultOverlay01 = addBorder(resultOverlay01,3, Color.WHITE);

            resultOverlay02 = blendOverlay( scaledBase , sourceOverlay02 , overlayAlpha);
            resultOverlay02 = addBorder(resultOverlay02,3, Color.WHITE);

            resultOverlay03 = blendOverlay( scaledBase , sourceOverlay03 , overlayAlpha);
            resultOverlay03 = addBorder(resultOverlay03,3, Color.WHITE);

            resultOverlay04 = blendOverlay( scaledBase , sourceOverlay04 , overlayAlpha);
            resultOverlay04 = addBorder(resultOverlay04,3, Color.WHITE);

            resultOverlay05 = blendOverlay( scaledBase , sourceOverlay05 , overlayAlpha);
            resultOverlay05 = addBorder(resultOverlay05, 3, Color.WHITE);

            resultOverlay06 = blendOverlay( scaledBase , sourceOverlay06 , overlayAlpha);
            resultOverlay06 = addBorder(resultOverlay06, 3, Color.WHITE);

            resultOverlay07 = blendOverlay( scaledBase , sourceOverlay07 , overlayAlpha);
            resultOverlay07 = addBorder(resultOverlay07, 3, Color.WHITE);

            resultOverlay08 = blendOverlay( scaledBase , sourceOverlay08 , overlayAlpha);
            resultOverlay08 = addBorder(resultOverlay08, 3, Color.WHITE);

            resultOverlay09 = blendOverlay( scaledBase , sourceOverlay09 , overlayAlpha);
            resultOverlay09 = addBorder(resultOverlay09, 3, Color.WHITE);

            resultOverlay10 = blendOverlay( scaledBase , sourceOverlay10 , overlayAlpha);
            resultOverlay10 = addBorder(resultOverlay10, 3, Color.WHITE);

            resultOverlay11 = blendOverlay( scaledBase , sourceOverlay11 , overlayAlpha);
            resultOverlay11 = addBorder(resultOverlay11, 3, Color.WHITE);

            resultOverlay12 = blendOverlay( scaledBase , sourceOverlay12 , overlayAlpha);
            resultOverlay12 = addBorder(resultOverlay12, 3, Color.WHITE);

            resultOverlay13 = blendOverlay( scaledBase , sourceOverlay13 , overlayAlpha);
            resultOverlay13 = addBorder(resultOverlay13, 3, Color.WHITE);

            resultOverlay14 = blendOverlay( scaledBase , sourceOverlay14 , overlayAlpha);
            resultOverlay14 = addBorder(resultOverlay14, 3, Color.WHITE);

            resultOverlay15 = blendOverlay( scaledBase , sourceOverlay15 , overlayAlpha);
            resultOverlay15 = addBorder(resultOverlay15, 3, Color.WHITE);

            resultOverlay16 = blendOverlay( scaledBase , sourceOverlay16 , overlayAlpha);
            resultOverlay16 = addBorder(resultOverlay16, 3, Color.WHITE);

            resultOverlay17 = blendOverlay( scaledBase , sourceOverlay17 , overlayAlpha);
            resultOverlay17 = addBorder(resultOverlay17, 3, Color.WHITE);

            resultOverlay18 = blendOverlay( scaledBase , sourceOverlay18 , overlayAlpha);
            resultOverlay18 = addBorder(resultOverlay18, 3, Color.WHITE);

            resultOverlay19 = blendOverlay( scaledBase , sourceOverlay19 , overlayAlpha);
            resultOverlay19 = addBorder(resultOverlay19, 3, Color.WHITE);

            resultOverlay20 = blendOverlay( scaledBase , sourceOverlay20 , overlayAlpha);
            resultOverlay20 = addBorder(resultOverlay20, 3, Color.WHITE);
            // Nothing is returned: onPostExecute reads the result fields directly.
            return null;
        }

        /**
         * Runs on the UI thread before doInBackground. baseBitmap must therefore already be
         * non-null when execute() is called.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Squashes the base to 200x200 regardless of its aspect ratio. Every preview uses this
            // copy, so the base is only scaled once.
            scaledBase = Bitmap.createScaledBitmap( baseBitmap , 200 , 200 , false );
        }

        /**
         * Runs on the UI thread after doInBackground returns, which is what makes it safe to touch
         * the buttons here.
         */
        @Override
        protected void onPostExecute( Void result )
        {
            super.onPostExecute( result );
            // View.setBackground exists only from API 16. Older devices fall back to the
            // deprecated setBackgroundDrawable, which does the same job.
            if( Build.VERSION.SDK_INT < 16 )
            {
                // Each BitmapDrawable is built with the app's Resources, so it takes the display
                // density into account when sizing the bitmap.
                overlayButton1.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay01 ));
                overlayButton2.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay02 ) );
                overlayButton3.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay03 ));
                overlayButton4.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay04 ) );
                overlayButton5.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay05 ));
                overlayButton6.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay06 ));
                overlayButton7.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay07 ) );
                overlayButton8.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay08 ));
                overlayButton9.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay09 ) );
                overlayButton10.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay10 ));
                overlayButton11.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay11 ));
                overlayButton12.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay12 ) );
                overlayButton13.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay13 ));
                overlayButton14.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay14 ) );
                overlayButton15.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay15 ));
                overlayButton16.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay16 ));
                overlayButton17.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay17 ) );
                overlayButton18.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay18 ));
                overlayButton19.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay19 ) );
                overlayButton20.setBackgroundDrawable( new BitmapDrawable( getResources() , resultOverlay20 ));
            }
            else
            {
                // Same assignment as in the branch above, using the API 16+ method. Button n gets
                // resultOverlay n.
                overlayButton1.setBackground( new BitmapDrawable( getResources() , resultOverlay01 ));
                overlayButton2.setBackground( new BitmapDrawable( getResources() , resultOverlay02 ));
                overlayButton3.setBackground( new BitmapDrawable( getResources() , resultOverlay03 ));
                overlayButton4.setBackground( new BitmapDrawable( getResources() , resultOverlay04 ));
                overlayButton5.setBackground( new BitmapDrawable( getResources() , resultOverlay05 ));
                overlayButton6.setBackground( new BitmapDrawable( getResources() , resultOverlay06 ));
                overlayButton7.setBackground( new BitmapDrawable( getResources() , resultOverlay07 ));
                overlayButton8.setBackground( new BitmapDrawable( getResources() , resultOverlay08 ));
                overlayButton9.setBackground( new BitmapDrawable( getResources() , resultOverlay09 ));
                overlayButton10.setBackground( new BitmapDrawable( getResources() , resultOverlay10 ));
                overlayButton11.setBackground( new BitmapDrawable( getResources() , resultOverlay11 ));
                overlayButton12.setBackground( new BitmapDrawable( getResources() , resultOverlay12 ));
                overlayButton13.setBackground( new BitmapDrawable( getResources() , resultOverlay13 ));
                overlayButton14.setBackground( new BitmapDrawable( getResources() , resultOverlay14 ));
                overlayButton15.setBackground( new BitmapDrawable( getResources() , resultOverlay15 ));
                overlayButton16.setBackground( new BitmapDrawable( getResources() , resultOverlay16 ));
                overlayButton17.setBackground( new BitmapDrawable( getResources() , resultOverlay17 ));
                overlayButton18.setBackground( new BitmapDrawable( getResources() , resultOverlay18 ));
                overlayButton19.setBackground( new BitmapDrawable( getResources() , resultOverlay19 ));
                overlayButton20.setBackground( new BitmapDrawable( getResources() , resultOverlay20 ));
            }
        }

    }
}

/*
 * Frames SharedBitmapHolder.currentBitmap with a solid border whose width comes from the seek bar
 * and whose colour comes from a picker dialog. Every change rebuilds the border from the untouched
 * sourceBitmap, so borders don't stack, and shows the result in previewImage. Save stores the
 * framed bitmap back in the holder and finishes; back finishes without storing it.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

public class Randy_BorderActivity extends Activity {


    RelativeLayout contentLayout, footer, header;
    ImageView colorButton, previewImage, doneButton;
    TextView headerText;
    SeekBar borderSeek;
    Animation showAnimation, hideAnimation;

    Bitmap sourceBitmap, resultBitmap;
    /**
     * Opaque ARGB grey and 5 pixels on each side, the state shown before the user changes
     * anything.
     */
    int borderColor = 0xffB7B3B3, borderWidth = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.randy_activity_border);

        header = (RelativeLayout) findViewById(R.id.header);
        contentLayout = (RelativeLayout) findViewById(R.id.rel);
        footer = (RelativeLayout) findViewById(R.id.footer);
        footer.setVisibility(View.INVISIBLE);
        previewImage = (ImageView) findViewById(R.id.image);
        doneButton = (ImageView) findViewById(R.id.done);
        colorButton = (ImageView) findViewById(R.id.color_button);
        borderSeek = (SeekBar) findViewById(R.id.seek);
        headerText = (TextView) findViewById(R.id.headertext);
        showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_bottom_up);
        hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_bottom_down);


        footer.setVisibility(View.VISIBLE);
        footer.startAnimation(showAnimation);

        sourceBitmap = SharedBitmapHolder.currentBitmap;
        resultBitmap = sourceBitmap;

        // The first preview already carries the default border, so saving at once stores a 5-pixel
        // grey frame.
        resultBitmap = addBorder(sourceBitmap, borderWidth, borderColor);

        previewImage.setImageBitmap(resultBitmap);

        borderSeek.setMax(100);
        // Set before the listener is attached at the end of onCreate, so this doesn't trigger an
        // extra rebuild.
        borderSeek.setProgress(borderWidth);

        findViewById(R.id.btn_bck).setOnClickListener(new BackButtonListener());
        colorButton.setOnClickListener(new ColorClickListener());
        borderSeek.setOnSeekBarChangeListener(new BorderSeekListener());
        doneButton.setOnClickListener(new SaveClickListener());


    }

    private Bitmap addBorder(Bitmap resource, int bWidth, int bColor) {
        // The border goes on every side, so each dimension grows by twice the width: 400x300 with
        // width 5 gives 410x310, and width 0 gives a same-size image.
        int newWidth = resource.getWidth() + bWidth * 2;
        int newHeight = resource.getHeight() + bWidth * 2;

        Bitmap finalBitmap = Bitmap.createBitmap(newWidth, newHeight, resource.getConfig());
        Canvas canvas = new Canvas(finalBitmap);

        // Filling the whole canvas and then drawing the source offset by bWidth leaves exactly a
        // bWidth band of colour around it.
        canvas.drawColor(bColor);
        canvas.drawBitmap(resource, bWidth, bWidth, null);

        return finalBitmap;
    }
    class SaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Only this path writes to the holder; back leaves it holding the unframed image.
            SharedBitmapHolder.currentBitmap = resultBitmap;
        finish();
        }
    }

    class BorderSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Progress 0 to 100 is used directly as the border width in pixels.
            borderWidth = i;
            resultBitmap = addBorder(sourceBitmap, borderWidth, borderColor);
            previewImage.setImageBitmap(resultBitmap);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    class BackButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
           finish();
        }
    }

  class ColorClickListener implements View.OnClickListener {

      @Override
      public void onClick(View view) {
          ColorDialogBuilder dialogBuilder = ColorDialogBuilder.with(Randy_BorderActivity.this);

          dialogBuilder.setTitle(getResources().getString(R.string.color_dialog_title));
          // The picker opens on black whatever the current borderColor is.
          dialogBuilder.initialColor(getResources().getColor(R.color.Black));
          dialogBuilder.setTheme(AlphaListener.DialogTheme.FLOWER);

          dialogBuilder.setDensity(12);

          dialogBuilder.setOnColorChangedListener(new ColorPreviewLogger());
          dialogBuilder.setOnColorSelectedListener(new EmptyColorChangeListener());

          dialogBuilder.setPositiveButton("ok", new ColorPickListener());

          dialogBuilder.setNegativeButton("cancel", new DialogCancelListener());
          dialogBuilder.showColorEdit(true);
          dialogBuilder.setColorEditTextColor(ContextCompat.getColor(Randy_BorderActivity.this, R.color.Black));

          dialogBuilder.build().show();
      }

      class ColorPickListener implements ColorDialogListener {

          @Override
          public void onClick(DialogInterface dialogInterface, int i, Integer[] integers) {
              // The chosen colour replaces borderColor and the frame is rebuilt at the current
              // width, so width and colour changes combine.
              borderColor = i;
              resultBitmap = addBorder(sourceBitmap, borderWidth, borderColor);
              previewImage.setImageBitmap(resultBitmap);
              if (integers != null) {
                  StringBuilder sb = null;
                  for (Integer integer : integers) {
                      if (integer != null) {
                          if (sb == null)
                              sb = new StringBuilder("Color List:");

                          sb.append("\r\n#" + Integer.toHexString(integer.intValue()).toUpperCase());
                      }
                  }
              }
          }
      }

      class EmptyColorChangeListener implements ColorSelectListener {

          @Override
          public void onColorSelected(int i) {

          }

      }

      class ColorPreviewLogger implements ColorChangeListener {

          @Override
          public void onColorChanged(int i) {
              Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(i));
          }

      }

      class DialogCancelListener implements DialogInterface.OnClickListener {
          /**
           * Cancel leaves the colour and preview as they were.
           */
          @Override
          public void onClick(DialogInterface dialogInterface, int ii) {


          }
      }
  }
}

/*
 * Shows one saved image chosen on the Randy_my_creation grid and lets the user share or delete it.
 * The grid passes its path array and the tapped position, and the image is decoded from that path.
 * The same position indexes the static Randy_my_creation.savedFiles, which onCreate reverses so
 * both orderings agree. Share and delete act on savedFiles[selectedPosition], and back and delete
 * start the grid again, since the grid finished itself when it opened this screen.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Randy_grid_image_display extends Activity {

    ImageView finalImage, shareButton, deleteButton, backButton, homeButton;
    Bitmap bitmap;
    /**
     * Static, so it outlives this screen; set from the "position" extra and read by share and
     * delete.
     */
    public static int selectedPosition;


    @Override
    public void onBackPressed() {

       // Starts the grid anew instead of returning to it, because the grid called finish when it
       // opened this screen.
       Intent intent= new Intent(Randy_grid_image_display.this,Randy_my_creation.class);
       startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.randy_save_img);
        // With an ad manager in place an interstitial is shown; otherwise one is created and only
        // starts loading, so no interstitial appears on this visit.
        if (Randy_MainActivity.adManager!= null )
        {
            Randy_MainActivity.adManager.showInterstitial();

        }
        else {
            Randy_MainActivity.adManager=new AdManager(this);
            Randy_MainActivity.adManager.loadInterstitialAd();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        finalImage = (ImageView) findViewById(R.id.img_final);
        shareButton = (ImageView) findViewById(R.id.btn_share1);
        deleteButton = (ImageView) findViewById(R.id.btn_delete);
        backButton = (ImageView) findViewById(R.id.btn_back2);
        homeButton = (ImageView) findViewById(R.id.btn_home1);

        homeButton.setOnClickListener(new HomeClickListener());
        backButton.setOnClickListener(new BackClickListener());


        Intent i = getIntent();
        // getInt gives 0 when the "position" key is absent, but the intent must carry extras, or
        // getExtras returns null here.
        selectedPosition = i.getExtras().getInt("position");

        String[] filepath = i.getStringArrayExtra("filepath");


        // E.g. with files listed as [a, b, c], the grid passes [c, b, a], so position 0 decodes c.
        bitmap = BitmapFactory.decodeFile(filepath[selectedPosition]);
        finalImage.setImageBitmap(bitmap);
        // Reverse the saved files so their order matches the reversed path list of the grid
        List<File> savedFiles1 = Arrays.asList(Randy_my_creation.savedFiles);
        // Arrays.asList is backed by the array, so this reverses Randy_my_creation.savedFiles in
        // place. savedFiles[selectedPosition] then names the same file as
        // filepath[selectedPosition]. A screen made again from saved state finds it reversed.
        if (savedInstanceState == null) {
            Collections.reverse(savedFiles1);
        }


        shareButton.setOnClickListener(new ShareClickListener());
        deleteButton.setOnClickListener(new DeleteClickListener());


    }

    /**
     * Runs the same ad step as onCreate, then closes without reopening the grid.
     */
    class HomeClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view) {
            if (Randy_MainActivity.adManager != null)
            {
                Randy_MainActivity.adManager.showInterstitial();
            }
            else {
                Randy_MainActivity.adManager = new AdManager(Randy_grid_image_display.this);
                Randy_MainActivity.adManager.loadInterstitialAd();
            }
            finish();
        }
    }

    class BackClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view) {
            onBackPressed();

        }
    }

    class ShareClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view) {
            Intent i=new Intent(Intent.ACTION_SEND);
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for this app; the content URI lets the receiving app read the file.
            Uri temp = FileProvider.getUriForFile(Randy_grid_image_display.this, getPackageName() + ".provider",Randy_my_creation.savedFiles[selectedPosition]);
            i.putExtra(Intent.EXTRA_STREAM, temp);
            i.setType("image/*");
            startActivity(Intent.createChooser(i, "Share Image"));

        }
    }

    class DeleteClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View view) {

            AlertDialog.Builder dialog = new AlertDialog.Builder(Randy_grid_image_display.this);
            dialog.setMessage("Do you want to delete ?");
            dialog.setPositiveButton("YES",
                    new ConfirmDeleteListener());
            dialog.setNegativeButton("NO",
                    new CancelDeleteListener());
            dialog.show();

        }

        /**
         * Deletes the file at selectedPosition, then restarts the grid so it lists the folder
         * again without that file.
         */
        class ConfirmDeleteListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                arg0.dismiss();
                Randy_my_creation.savedFiles[selectedPosition].delete();

                startActivity(new Intent(Randy_grid_image_display.this,
                        Randy_my_creation.class));

                finish();

            }

        }

        /**
         * Only closes the dialog, and the image stays.
         */
        class CancelDeleteListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                arg0.dismiss();

            }

        }
    }




}

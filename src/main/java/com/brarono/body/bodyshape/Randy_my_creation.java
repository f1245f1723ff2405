/*
 * Lists the files in the app's save folder on external storage and shows them in a grid, in the
 * reverse of the order listFiles returned. The folder and its File array are kept in static fields
 * that Randy_grid_image_display reads. A tap hands the reversed path array and the tapped position
 * to that screen and closes this one.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Randy_my_creation extends Activity {



    ImageView backButton;
    ImageGridAdapter adapter;
    // Empty until the folder is listed, so a folder that cannot be listed shows an empty grid.
    private String[] fileNames = new String[0];
    private String[] filePaths = new String[0];
    GridView gridView;
    String folderName;
    /**
     * Shared with Randy_grid_image_display; savedFiles stays in listFiles order here and is
     * reversed there. Because saveFolder is static, one set on an earlier visit is kept when
     * storage is not mounted now.
     */
    public static File saveFolder,savedFiles[];



    @Override
    public void onBackPressed() {


        finish();

    }




    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.randy_my_creation);


        LinearLayout frameLayout = (LinearLayout) findViewById(R.id.ad_view);
        if (Randy_MainActivity.adManager != null)
        {
            Randy_MainActivity.adManager.showInterstitial();
            Randy_MainActivity.adManager.loadNativeBannerAd(this,frameLayout);
        }
        else
        {
            Randy_MainActivity.adManager = new AdManager(this);
            Randy_MainActivity.adManager.loadInterstitialAd();
            Randy_MainActivity.adManager.loadNativeBannerAd(this, frameLayout);
        }
        gridView = (GridView) findViewById(R.id.gridView1);
        backButton = (ImageView) findViewById(R.id.btn_back3);

        backButton.setOnClickListener(new BackClickListener());

        /**

         * Getting Folder name from string resource file and setting new

         * SaveFolder

         */

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            folderName = getResources().getString(R.string.save_Folder);

            saveFolder = new File(Environment.getExternalStorageDirectory()

                    + File.separator + folderName);

            // Creates the folder and any missing parents; if that fails, the isDirectory test
            // below is false and the grid stays empty.
            saveFolder.mkdirs();

        } else {

            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)

                    .show();

        }

        if (saveFolder != null && saveFolder.isDirectory()) {

            // listFiles returns null when the folder cannot be read, and both arrays then stay
            // empty.
            savedFiles = saveFolder.listFiles();
            if(savedFiles!=null){

                filePaths=new String[savedFiles.length];
                fileNames=new String[savedFiles.length];

                for (int i=0;i<savedFiles.length;i++)
                {
                    filePaths[i]=savedFiles[i].getAbsolutePath();
                    fileNames[i]=savedFiles[i].getName();
                }
            }

        }
        // Arrays.asList is backed by the array, so reversing the lists reverses filePaths and
        // fileNames in place, and the adapter and click handler get the reversed arrays; e.g. [a,
        // b, c] becomes [c, b, a].
        List<String> filePathlist = Arrays.asList(filePaths);
        Collections.reverse(filePathlist);
        List<String> fileNamelist = Arrays.asList(fileNames);
        Collections.reverse(fileNamelist);

        adapter = new ImageGridAdapter(Randy_my_creation.this, filePaths, fileNames);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ItemClickListener());

    }

    class ItemClickListener implements android.widget.AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
            Intent i= new Intent(Randy_my_creation.this,Randy_grid_image_display.class);
            // The whole reversed array goes along, so the display screen can index it by position.
            i.putExtra("filepath", filePaths);
            i.putExtra("position", position);
            startActivity(i);
            // Because this screen finishes here, the display screen starts it again on back and
            // after a delete.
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



}

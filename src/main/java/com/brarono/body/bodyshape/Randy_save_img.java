/*
 * Shows the finished image left in SharedBitmapHolder.currentBitmap full screen, with share,
 * delete, back-to-editor and home actions. Share and delete both act on the static
 * Randy_editor.savedFile, so that must already point to the saved file when this screen opens.
 * Sharing sends it through a FileProvider URI whose authority is the package name plus
 * ".provider". Deleting asks for confirmation, removes the file and reopens Randy_editor, as the
 * back button does. Home and the system back key only finish this screen.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

public class Randy_save_img extends Activity {
    ImageView backButton;
    ImageView deleteButton;
    ImageView homeButton;
    ImageView shareButton;
    ImageView finalImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the image is shown and hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.randy_final_img);
        LinearLayout adView = (LinearLayout) findViewById(R.id.ad_view);
        // Reuse the shared ad manager, or create one and start loading
        if (Randy_MainActivity.adManager != null) {
            Randy_MainActivity.adManager.showInterstitial();
            // A native banner is loaded into ad_view in both branches.
            Randy_MainActivity.adManager.loadNativeBannerAd(this, adView);
        } else {
            Randy_MainActivity.adManager = new AdManager(this);
            Randy_MainActivity.adManager.loadInterstitialAd();
            Randy_MainActivity.adManager.loadNativeBannerAd(this, adView);
        }
        this.finalImage = (ImageView) findViewById(R.id.img_final);
        this.shareButton = (ImageView) findViewById(R.id.btn_share);
        this.deleteButton = (ImageView) findViewById(R.id.btn_delete);
        this.backButton = (ImageView) findViewById(R.id.btn_back_save);
        this.homeButton = (ImageView) findViewById(R.id.btn_home);
        // Shows the bitmap left in SharedBitmapHolder by the previous screen.
        this.finalImage.setImageBitmap(SharedBitmapHolder.currentBitmap);
        this.homeButton.setOnClickListener(new HomeClickListener());
        this.shareButton.setOnClickListener(new ShareClickListener());
        this.backButton.setOnClickListener(new BackToEditorClickListener());
        this.deleteButton.setOnClickListener(new DeleteClickListener());
    }

    /**
     * Only finishes, so the screen below in the task stack comes back.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    class HomeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Goes through onBackPressed, so home behaves exactly like the back key.
            Randy_save_img.this.onBackPressed();
        }
    }

    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // FileProvider can only build this URI if the authority matches a provider declared
            // for the app and the file lies in a path that provider exposes.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Randy_save_img.this, Randy_save_img.this.getPackageName() + ".provider", Randy_editor.savedFile));
            shareIntent.setType("image/*");
            Randy_save_img.this.startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }

    class BackToEditorClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Starts a new editor screen and finishes this one, so the save screen does not stay
            // in the stack.
            Randy_save_img.this.startActivity(new Intent(Randy_save_img.this, Randy_editor.class));
            Randy_save_img.this.finish();
        }
    }

    class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder ad = new AlertDialog.Builder(Randy_save_img.this);
            ad.setMessage("Do you want to delete ?");
            ad.setPositiveButton("YES", new DeleteConfirmListener());
            ad.setNegativeButton("NO", new DeleteCancelListener());
            ad.show();
        }

        class DeleteConfirmListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The return value of delete is not checked; the editor is opened whether or not
                // the file was removed.
                dialog.dismiss();
                Randy_editor.savedFile.delete();
                Randy_save_img.this.startActivity(new Intent(Randy_save_img.this, Randy_editor.class));
                Randy_save_img.this.finish();
            }
        }

        class DeleteCancelListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }
    }
}

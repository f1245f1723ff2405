/*
 * Menu screen that sends the user either to the thin/tall editor Randy_set_line or to the sticker
 * screen Randy_perfact_me. It shows the interstitial through the shared ad manager, or creates one
 * and starts loading, and fills ad_view with a native banner.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

public class Randy_second_activity extends Activity {
    ImageView perfactMeButton;
    ImageView thinTallButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.randy_second_activity);
        LinearLayout adView = (LinearLayout) findViewById(R.id.ad_view);
        // Reuse the shared ad manager, or create one and start loading
        if (Randy_MainActivity.adManager != null) {
            Randy_MainActivity.adManager.showInterstitial();
            Randy_MainActivity.adManager.loadNativeBannerAd(this, adView);
        } else {
            Randy_MainActivity.adManager = new AdManager(this);
            Randy_MainActivity.adManager.loadInterstitialAd();
            Randy_MainActivity.adManager.loadNativeBannerAd(this, adView);
        }
        this.thinTallButton = (ImageView) findViewById(R.id.btn_thin_tall);
        this.perfactMeButton = (ImageView) findViewById(R.id.btn_Perfact_me);
        this.thinTallButton.setOnClickListener(new ThinTallClickListener());
        this.perfactMeButton.setOnClickListener(new PerfactMeClickListener());
    }

    /**
     * Neither listener finishes this activity, so pressing back in either editor returns to this
     * menu.
     */
    class ThinTallClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Randy_second_activity.this.startActivity(new Intent(Randy_second_activity.this, Randy_set_line.class));
        }
    }

    class PerfactMeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Randy_second_activity.this.startActivity(new Intent(Randy_second_activity.this, Randy_perfact_me.class));
        }
    }
}

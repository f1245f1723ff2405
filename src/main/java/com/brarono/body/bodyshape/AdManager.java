/*
 * Shows ads from two libraries for one activity. The constructor creates and preloads a StartApp
 * interstitial. loadInterstitialAd loads a Facebook interstitial, and showInterstitial shows it,
 * or shows the StartApp ad and starts a reload when it is not ready. loadNativeBannerAd loads a
 * native banner for a caller's LinearLayout; NativeBannerAdListener then calls inflateNativeAd on
 * success, or addBannerAd to add a StartApp banner on error. loadInterstitialAd must run before
 * showInterstitial, because the interstitial field starts null.
 */
package com.brarono.body.bodyshape;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    NativeAdDetails nativeAdDetails = null;
    /**
     * Holds the latest native banner. NativeBannerAdListener ignores a load callback for any other
     * ad instance, so an older request cannot inflate into the container.
     */
    NativeBannerAd nativeBannerAd;
    Boolean adsEnabled = false;
    private Activity activity;


    StartAppAd startAppAd;
    /**
     * Null until loadInterstitialAd runs; every load replaces it with a new instance.
     */
    private InterstitialAd interstitialAd;


    public AdManager(Activity activityy){
        this.activity=activityy;
        startAppAd = new StartAppAd(activity);
        // Preloaded here so showStartAppAd has an ad for the fallback path; the load result is
        // only logged.
        startAppAd.loadAd(new StartAppAdLogListener(this));
    }


    /*
            INTERSTITIAL AD
     */

    // Show Interstitial AD, or a StartApp ad while a new one loads
    public void showInterstitial() {

        // When the ad is not ready, the StartApp ad covers this call and a fresh load begins, so a
        // later call can show the Facebook ad.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            showStartAppAd();
            loadInterstitialAd();
        }
    }


    /*
                START APPS
     */

    public void showStartAppAd() {

        startAppAd.showAd();
    }

    // Load Interstitial AD
    public void loadInterstitialAd() {
        // Builds a new object on each call and drops the previous one; the ad unit id comes from a
        // string resource.
        interstitialAd = new InterstitialAd(activity, activity.getResources().getString(R.string.fb_fullscreen));
        AdSettings.addTestDevice(activity.getResources().getString(R.string.fbaddtestdevice));
        interstitialAd.setAdListener(new InterstitialAdHandler(this));

        interstitialAd.loadAd();

    }
    /*
                NATIVE BANNER
    */

    public void loadNativeBannerAd(Activity activity, LinearLayout adContainer) {
        // Uses the activity parameter, not the field, as the ad's context. Storing the ad in the
        // field is what lets the listener check the ad's identity.
        nativeBannerAd = new NativeBannerAd(activity, activity.getResources().getString(R.string.fb_native_banner_ad_id));
        nativeBannerAd.setAdListener(new NativeBannerAdListener(this, adContainer));

        nativeBannerAd.loadAd();
    }

    /*
                BANNER ADS
        */

    public void addBannerAd(LinearLayout bannerContainer){

        Banner startAppBanner = new Banner(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        bannerContainer.addView(startAppBanner, params);

    }

    void inflateNativeAd(NativeBannerAd nativeBannerAd, LinearLayout adContainer) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false and then added explicitly. Each call appends another ad
        // view and leaves existing children in place.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, adContainer, false);
        adContainer.addView(adView);

        // Add the AdChoices icon
        RelativeLayout defaultAdChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity, nativeBannerAd, true);
        // Index 0 puts the AdChoices icon ahead of anything the container already holds.
        defaultAdChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row keeps its layout.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button take clicks; the icon view is passed as the ad's icon
        // target.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }




}

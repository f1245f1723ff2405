/*
 * Keeps its AdManager so that it can reach startAppAd. Each Facebook failure starts one StartApp
 * load, watched by a StartAppInterstitialLogListener that wraps this handler. Successful loads,
 * displays and the other events are ignored here.
 */
package com.brarono.body.bodyshape;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Listens to AdManager's Facebook interstitial. When it fails to load, a StartApp ad is loaded
 * instead, so that showInterstitial has one to show; the other events need no action.
 */
class InterstitialAdHandler implements InterstitialAdListener {
    final AdManager owner;

    InterstitialAdHandler(AdManager s) {
        owner = s;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Logged under the AdsClass tag before the StartApp load starts.
        Log.e("AdsClass", "onError: facebook interstitial failed");
        owner.startAppAd.loadAd(new StartAppInterstitialLogListener(this));
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

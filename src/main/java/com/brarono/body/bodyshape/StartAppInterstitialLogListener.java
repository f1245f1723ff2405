/*
 * Logs the outcome of a StartApp ad load made for InterstitialAdHandler. Both callbacks only write
 * an error-level log under the tag AdsClass, so a failure brings no retry and no other ad in its
 * place.
 */
package com.brarono.body.bodyshape;

import android.util.Log;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class StartAppInterstitialLogListener implements AdEventListener {
    final InterstitialAdHandler owner;
    StartAppInterstitialLogListener(InterstitialAdHandler s) {owner = s;}
    @Override
    public void onFailedToReceiveAd(Ad arg0) {
        // Code to be executed when an ad request fails.
        Log.e("AdsClass", "onReceiveAd: adfailed");
    }

    @Override
    public void onReceiveAd(Ad arg0) {
        Log.e("AdsClass", "onReceiveAd: adloaded");
    }
}

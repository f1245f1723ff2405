/*
 * Logs whether the StartApp ad preloaded by AdManager's constructor arrived or failed. Both
 * outcomes only write an error-level log under the tag AdsClass, and neither starts a retry.
 */
package com.brarono.body.bodyshape;

import android.util.Log;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

class StartAppAdLogListener implements AdEventListener {
    final AdManager owner;
    StartAppAdLogListener(AdManager s){owner = s;}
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

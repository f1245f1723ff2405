package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Stand-in for the StartApp SDK's StartAppAd: no network; every load reports no ad, and neither
 * the interstitial nor the splash shows anything.
 */
public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void disableAutoInterstitial() {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    /**
     * Answers at once, on the calling thread.
     */
    public void loadAd(AdEventListener listener) {
        // Never onReceiveAd here; the StartApp SDK fetches an ad and calls back later.
        listener.onFailedToReceiveAd(this);
    }

    public void showAd() {
    }
}

package com.brarono.body.bodyshape;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

class NativeBannerAdListener implements NativeAdListener {
    final AdManager owner;
    final LinearLayout layout;
    NativeBannerAdListener(AdManager s, LinearLayout l){owner=s; layout = l;}
    @Override
    public void onError(Ad ad, AdError adError) {

        // Ad error callback: fall back to a banner
        owner.addBannerAd(layout);
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Ad loaded callback
        if (owner.nativeBannerAd == null || owner.nativeBannerAd != ad) {
            return;
        }
        // Inflate Native Banner Ad into Container
        owner.inflateNativeAd(owner.nativeBannerAd, layout);
    }

    @Override
    public void onAdClicked(Ad ad) {

        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {

        // Ad impression logged callback
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

        // Native ad finished downloading all assets
    }
}

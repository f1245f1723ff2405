package com.startapp.android.publish.ads.nativead;

/**
 * Stand-in for the StartApp SDK's NativeAdDetails: the type only, as no native ad is ever loaded.
 */
public class NativeAdDetails {
}

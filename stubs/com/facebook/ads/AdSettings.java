package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's AdSettings: no ad is ever requested, so a test device
 * changes nothing.
 */
public class AdSettings {
    /**
     * Empty body; the SDK would record the hash so that device gets test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}

package com.startapp.android.publish.ads.splash;

/**
 * Stand-in for the StartApp SDK's SplashConfig. The stand-in splash shows nothing, so the
 * settings are not kept; each setter returns this for chaining.
 */
public class SplashConfig {
    public enum Theme { OCEAN }

    public enum Orientation { PORTRAIT }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }

    public SplashConfig setLogo(int resId) {
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        return this;
    }
}

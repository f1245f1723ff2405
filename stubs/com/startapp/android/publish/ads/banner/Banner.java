package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the StartApp SDK's Banner: a plain, empty View; no network.
 */
public class Banner extends View {
    public Banner(Activity activity) {
        super(activity);
    }
}

package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the StartApp SDK's Banner: a plain, empty View; no network, so it never has an ad
 * and stays hidden.
 */
public class Banner extends View {
    public Banner(Activity activity) {
        super(activity);
        setVisibility(GONE);
    }
}

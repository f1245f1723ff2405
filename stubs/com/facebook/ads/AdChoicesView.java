/*
 * The view ignores the ad and expandable flag it is given; the SDK's AdChoicesView shows that ad's
 * AdChoices icon.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Audience Network SDK's AdChoicesView: a plain, empty View.
 */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeBannerAd ad, boolean expandable) {
        super(context);
    }
}

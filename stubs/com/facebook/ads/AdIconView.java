/*
 * This view never shows anything; the SDK's AdIconView displays the native ad's icon once the ad
 * is registered with it.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Audience Network SDK's AdIconView: a plain, empty View, usable in a layout.
 */
public class AdIconView extends View {
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

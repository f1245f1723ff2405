package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp SDK's Ad, the type its listeners are handed; it carries nothing here.
 */
public abstract class Ad {
}

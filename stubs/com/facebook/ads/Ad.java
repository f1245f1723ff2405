package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's Ad, the type its listeners are handed.
 */
public interface Ad {
}

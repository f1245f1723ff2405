/*
 * Holds a failed load's code and message. NO_FILL, public in the SDK, is package-visible in this
 * stub, so only this package can use it.
 */
package com.facebook.ads;

/**
 * Stand-in for the Audience Network SDK's AdError: why a load brought no ad.
 */
public class AdError {
    /** What every stand-in load reports: these machines never reach the ad network. */
    static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

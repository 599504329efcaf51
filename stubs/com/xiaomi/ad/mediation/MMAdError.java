package com.xiaomi.ad.mediation;

/**
 * Stand-in for the ad service's error: a code and a message.
 */
public class MMAdError {
    public static final int NO_FILL = 204;
    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}

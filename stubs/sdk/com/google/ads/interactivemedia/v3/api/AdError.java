// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3), which no registry here serves: the ad
// service is not rebuilt here. Only the members the app calls: an ad error is an exception with a code and
// a type; the stand-ins never raise one.
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {
    public enum AdErrorType { LOAD, PLAY }

    public enum AdErrorCode { UNKNOWN_ERROR }

    private final AdErrorType errorType;
    private final AdErrorCode errorCode;

    public AdError(AdErrorType errorType, AdErrorCode errorCode, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public AdErrorCode getErrorCode() {
        return errorCode;
    }

    public AdErrorType getErrorType() {
        return errorType;
    }
}

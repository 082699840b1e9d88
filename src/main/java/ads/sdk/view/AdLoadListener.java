/*
 * Callback pair that reports a finished ad load as success, or as failure with its ErrorInfo.
 */
package ads.sdk.view;

import errors.ErrorInfo;

public interface AdLoadListener {
    void onAdLoaded();

    void onAdFailed(ErrorInfo errorInfo);
}

/*
 * Popup listener tied to an overlay view and an ad unit id. On dismiss it re-enables the overlay
 * and drops the unit's entry from CallbackRegistry. On opt-out it hands the overlay's type to the
 * overlay's StringListener.
 */
package ads.sdk.view;

import app.feedback.ui.CallbackRegistry;
import app.feedback.ui.PopupListener;

import java.util.concurrent.ConcurrentHashMap;

import jp.co.weltalin.android.ads.YJIIconOverlayView;

public final class OverlayCallback implements PopupListener {

    public final YJIIconOverlayView overlayView;

    public final String adUnitId;

    public OverlayCallback(YJIIconOverlayView view, String s) {
        overlayView = view;
        adUnitId = s;
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onDismiss() {
        overlayView.setEnabled(true);
        ConcurrentHashMap registry = CallbackRegistry.callbacks;
        // A null or empty id is skipped, since ConcurrentHashMap.remove throws on a null key.
        if (adUnitId != null && adUnitId.length() != 0) {
            CallbackRegistry.callbacks.remove(adUnitId);
        }
    }

    /**
     * Opens the ad's opt-out page through the overlay's callback.
     */
    @Override
    public final void onOptOut() {
        // Nothing happens when the overlay has no callback set.
        StringListener callback = overlayView.getCallback();
        if (callback != null) {
            callback.onResult(overlayView.getType());
        }
    }
}

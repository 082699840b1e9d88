package app.feedback.ui;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Popup listeners waiting for a feedback popup, keyed by the decimal hashCode of the ad's
 * FeedbackData; the popup activity looks its listener up here.
 */
public final class CallbackRegistry {

    public static final ConcurrentHashMap<String, PopupListener> callbacks = new ConcurrentHashMap<>();

    private CallbackRegistry() {
    }
}

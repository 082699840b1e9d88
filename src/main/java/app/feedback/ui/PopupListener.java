package app.feedback.ui;

/**
 * Told by the feedback popup how it ended: shown, dismissed, and (after dismissal) when the user
 * chose the opt-out setting.
 */
public interface PopupListener {

    void onShown();

    void onDismiss();

    void onOptOut();
}

package app.click;

import org.greenrobot.eventbus.EventBus;

import events.OpenExternalUrl;

/**
 * Hands a tapped link to the screen on top, which opens it in the in-app web view.
 */
public final class UrlOpener {
    private UrlOpener() {
    }

    public static void openUrl(String url, EventBus bus) {
        bus.post(new OpenExternalUrl(url));
    }

    public static void postLinkClick(String url, EventBus bus) {
        openUrl(url, bus);
    }

    public static void post(String url, EventBus bus) {
        openUrl(url, bus);
    }
}

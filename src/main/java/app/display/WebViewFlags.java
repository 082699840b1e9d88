package app.display;

/**
 * Whether ad web views resume their timers: one flag shared by every ad web view. Read and written
 * while holding this class's lock.
 */
public final class WebViewFlags {

    public static boolean enabled = true;

    private WebViewFlags() {
    }
}

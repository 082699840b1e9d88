package ads.sdk.view;

import events.SdkEventListener;

/**
 * SdkEventListener implementation that adds no behavior of its own.
 */
public final class NullEventListener implements SdkEventListener {
}

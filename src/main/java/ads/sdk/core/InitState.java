package ads.sdk.core;

/**
 * Holds the one-time flag that SdkInitializer.startInitializing checks and sets.
 */
public final class InitState {

    public InitState() {
    }

    /**
     * The initialized state managed by this instance;
     */
    public boolean initialized;
}

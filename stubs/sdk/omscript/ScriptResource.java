package omscript;

/**
 * STAND-IN for the viewability measurement SDK's ad event handle (not rebuilt). Without the SDK
 * there is no session to report to, so each event throws IllegalStateException.
 */
public final class ScriptResource {

    public void sendLoaded() {
        throw new IllegalStateException("measurement SDK not activated");
    }

    public void sendImpression() {
        throw new IllegalStateException("measurement SDK not activated");
    }
}

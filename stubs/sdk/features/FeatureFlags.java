// Stand-in for the approach attribution SDK (approach.*, approachdb.*, deeplink.*, features.*), which no registry
// here serves: the attribution service is not rebuilt here. Only the members the app calls.
// No flag service answers here: both features count as off.
package features;

import android.content.Context;

public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isGliveEnabled(Context context) {
        return false;
    }

    public static boolean isUnivEnabled(Context context) {
        return false;
    }
}

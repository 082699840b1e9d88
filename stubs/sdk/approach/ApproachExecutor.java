// Stand-in for the approach attribution SDK (approach.*, approachdb.*, deeplink.*, features.*), which no registry
// here serves: the attribution service is not rebuilt here. Only the members the app calls.
// prepare() starts nothing: the stand-in has no background work.
package approach;

import android.content.Context;

public final class ApproachExecutor {
    private ApproachExecutor() {
    }

    public static void prepare(Context context) {
    }
}

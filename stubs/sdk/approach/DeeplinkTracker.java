// Stand-in for the approach attribution SDK (approach.*, approachdb.*, deeplink.*, features.*), which no registry
// here serves: the attribution service is not rebuilt here. Only the members the app calls.
// Holds the context the launcher sets; track() records nothing.
package approach;

import android.content.Context;
import android.content.Intent;

public final class DeeplinkTracker {
    public Context context;

    public void track(Intent intent) {
    }
}

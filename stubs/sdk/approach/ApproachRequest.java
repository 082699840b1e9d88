// Stand-in for the approach attribution SDK (approach.*, approachdb.*, deeplink.*, features.*), which no registry
// here serves: the attribution service is not rebuilt here. Only the members the app calls.
// Constructing a request sends nothing and asks for no deferred deep link.
package approach;

import android.content.Context;
import android.content.Intent;

public final class ApproachRequest {
    public ApproachRequest(Context context, Intent intent) {
    }
}

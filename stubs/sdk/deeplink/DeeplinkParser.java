// Stand-in for the approach attribution SDK (approach.*, approachdb.*, deeplink.*, features.*), which no registry
// here serves: the attribution service is not rebuilt here. Only the members the app calls.
// parse() finds no attribution deep link in any intent (answers null), so the launcher skips tracking.
package deeplink;

import android.content.Intent;
import android.net.Uri;

public final class DeeplinkParser {
    private DeeplinkParser() {
    }

    public static Uri parse(Intent intent) {
        return null;
    }
}

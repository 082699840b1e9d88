// Stand-in for the approach attribution SDK (approach.*, approachdb.*, deeplink.*, features.*), which no registry
// here serves: the attribution service is not rebuilt here. Only the members the app calls.
// The shared client only holds what the launcher sets on it; it sends nothing anywhere.
package approach;

import android.content.Context;

public final class ApproachClient {
    public static final ApproachClient instance = new ApproachClient();

    public Context context;
    public ApproachConfig config;
    public CustomLogBridge logBridge;
    public DeeplinkTracker tracker;
}

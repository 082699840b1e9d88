// Stand-in for the approach attribution SDK (approach.*, approachdb.*, deeplink.*, features.*), which no registry
// here serves: the attribution service is not rebuilt here. Only the members the app calls.
// Holds the executor the launcher sets; nothing is ever submitted to it.
package approach;

import java.util.concurrent.ExecutorService;

public final class ApproachWorker {
    public static ApproachWorker instance;

    public ExecutorService executor;
}

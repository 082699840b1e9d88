// Stand-in for the approach attribution SDK (approach.*, approachdb.*, deeplink.*, features.*), which no registry
// here serves: the attribution service is not rebuilt here. Only the members the app calls.
// Records nothing.
package approach;

public final class ApproachLog {
    private ApproachLog() {
    }

    public static void logError() {
    }
}

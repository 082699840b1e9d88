// Stand-in for the approach attribution SDK (approach.*, approachdb.*, deeplink.*, features.*), which no registry
// here serves: the attribution service is not rebuilt here. Only the members the app calls.
// An empty configuration: the stand-in has nothing to configure.
package approach;

public final class ApproachConfig {
}

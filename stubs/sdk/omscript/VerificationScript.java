package omscript;

/**
 * STAND-IN for the viewability measurement SDK's verification script resource (not rebuilt):
 * vendor, script URL and parameters.
 */
public final class VerificationScript {
    public String vendor;
    public String url;
    public String parameters;
}

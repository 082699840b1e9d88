package videoads;

/**
 * STAND-IN for the video ad SDK's version info. No video ad SDK is in this build, so the version
 * is empty and the requests leave the video SDK version out.
 */
public final class AdSdkInfo {

    private AdSdkInfo() {
    }

    public static String versionName() {
        return "";
    }
}

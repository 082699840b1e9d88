package util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Which apps may exchange shared sign-in data with this one: those signed with the same key. */
public final class SignatureChecker {

    private SignatureChecker() { }

    public static boolean isAllowedPackage(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        return pm.checkSignatures(context.getPackageName(), packageName) == PackageManager.SIGNATURE_MATCH;
    }
}

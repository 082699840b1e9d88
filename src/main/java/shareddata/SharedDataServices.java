/*
 * Builds explicit intents for the services that answer ACTION. It skips this app's own service and
 * any package whose signature check fails, so callers bind only to peers signed with the same key.
 */
package shareddata;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import util.SignatureChecker;

/** The SharedDataService of the other installed apps signed with this app's key. */
public final class SharedDataServices {

    public static final String ACTION = "jp.co.weltalin.yconnect.sdk.SHARED_DATA";

    private SharedDataServices() { }

    public static List<Intent> find(Context context) {
        List<Intent> intents = new ArrayList<>();
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(new Intent(ACTION), 0);
        for (ResolveInfo info : services) {
            if (info.serviceInfo == null) {
                continue;
            }
            String packageName = info.serviceInfo.packageName;
            // This app's own package is excluded, so it never exchanges data with itself.
            if (packageName.equals(context.getPackageName()) || !SignatureChecker.isAllowedPackage(context, packageName)) {
                continue;
            }
            Intent intent = new Intent(ACTION);
            // Setting the component makes the intent explicit, which bindService needs in order to
            // target one service.
            intent.setComponent(new ComponentName(packageName, info.serviceInfo.name));
            intents.add(intent);
        }
        return intents;
    }

}

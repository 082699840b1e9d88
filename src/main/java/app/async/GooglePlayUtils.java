/*
 * Static helpers that read this app's version code and label from the package manager and check
 * Google Play services; showErrorDialog uses isAvailable to decide whether a dialog is needed at
 * all.
 */
package app.async;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Google Play Utilities
 */
public final class GooglePlayUtils {
	public static final int SUCCESS_CODE = 0;

	public static int getVersionCode(Context context) {
		// Stays -1 when the package lookup fails.
		int result = -1;

		try {
			result = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.getMessage();
			int level = LogLevel.level.value;
		}

		return result;
	}

	public static String getAppName(Context context) {
		// Returned unchanged when the application info cannot be found.
		String result = "";

		PackageManager packageManager = context.getPackageManager();

		try {
			ApplicationInfo applicationInfo
					= packageManager.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);

			result = packageManager.getApplicationLabel(applicationInfo)
					.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.getMessage();
			int level = LogLevel.level.value;
		}

		return result;
	}

	public static void showErrorDialog(FragmentActivity fragmentActivity) {
		// Because isAvailable also accepts code 2, the update-required state shows no dialog here.
		if (!isAvailable(fragmentActivity)) {
			GoogleApiAvailability googleApiAvailability
					= GoogleApiAvailability.getInstance();

			int code = googleApiAvailability.isGooglePlayServicesAvailable(fragmentActivity);

			// Only resolvable codes get the platform dialog, shown with request code 9000; other
			// codes show nothing.
			if (googleApiAvailability.isUserResolvableError(code)) {
				googleApiAvailability.getErrorDialog(fragmentActivity, code, 9000).show();
			} else {
				int level = LogLevel.level.value;
			}
		}
	}

	public static boolean isAvailable(Context context) {
		int code = GoogleApiAvailability.getInstance()
				.isGooglePlayServicesAvailable(context);

		// Every other code yields false.
		return code == SUCCESS_CODE ||
				code == 2; // services present but an update is required
	}
}

package crypto;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads the shared id token the oldest SDK kept in plain text in its own preferences file. */
public final class LegacyValueReader {

    private LegacyValueReader() { }

    public static String read(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("yconnect_shared_data", Context.MODE_PRIVATE);
        return prefs.getString("shared_id_token", null);
    }
}

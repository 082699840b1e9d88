package jp.co.weltalin.android.customlog;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The logger's own JSON file (CustomLogFileManagerImpl) in the app's files directory. Callers
 * lock the instance around a read and write.
 */
public final class FollowResultHandler {

    private static final String FILE_NAME = "customlogger.json";

    public Context context;

    /** The file's text, or null when there is none or it cannot be read. */
    public static String readFile(Context context) {
        if (context == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            CustomLogUtils.logException("CustomLogFileManagerImpl.readFile", e);
            return null;
        }
    }

    public static void writeFile(Context context, String text) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            CustomLogUtils.logException("CustomLogFileManagerImpl.writeFile", e);
        }
    }
}

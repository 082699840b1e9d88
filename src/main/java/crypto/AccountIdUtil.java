package crypto;

import java.util.List;

/** Account ids are matched ignoring case. */
public final class AccountIdUtil {

    private AccountIdUtil() { }

    /** The entry of ids equal to id ignoring case, or null (also for a null list). */
    public static String find(String id, List<String> ids) {
        if (id == null || ids == null) {
            return null;
        }
        for (String candidate : ids) {
            if (id.equalsIgnoreCase(candidate)) {
                return candidate;
            }
        }
        return null;
    }
}

package header;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the auth-params of a challenge header such as WWW-Authenticate. */
public final class HeaderParser {

    private static final Pattern PARAM = Pattern.compile("([A-Za-z0-9_\\-]+)\\s*=\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^\\s,]*))");

    private HeaderParser() { }

    /** For example Bearer error="invalid_token", error_description="expired" gives error and error_description. */
    public static HashMap<String, String> parse(String header) {
        HashMap<String, String> params = new HashMap<>();
        if (header == null) {
            return params;
        }
        Matcher matcher = PARAM.matcher(header);
        while (matcher.find()) {
            String value = matcher.group(2) != null ? matcher.group(2).replaceAll("\\\\(.)", "$1") : matcher.group(3);
            params.put(matcher.group(1), value);
        }
        return params;
    }
}

/*
 * Plain data holder for a numeric code, a label and a map of extra string values.
 */
package model;

import java.util.Map;

public final class Payload {

    public int code;
    public String label;
    public Map<String, String> extras;
}

package jp.co.weltalin.android.customlog;

import java.util.HashMap;

/**
 * A log parameter map: string keys to strings, nested maps or lists (CustomLogList).
 */
public class CustomLogMap extends HashMap<String, Object> {
}

package jp.co.weltalin.android.customlog;

/**
 * Base of the records an event carries (page data, click data).
 */
public abstract class CustomLogData extends CustomLogBaseMap {
}

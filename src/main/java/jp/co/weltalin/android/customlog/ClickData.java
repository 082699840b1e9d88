package jp.co.weltalin.android.customlog;

/**
 * The click part of a click event: module, link, position and the event's parameters.
 */
public class ClickData extends CustomLogData {
}

package jp.co.weltalin.android.customlog;

import java.util.ArrayList;

/**
 * A list of log entries, e.g. the link modules (CustomLogMap) of one page view.
 */
public class CustomLogList<E> extends ArrayList<E> {
}

package jp.co.weltalin.android.customlog;

import jp.co.weltalin.customlogpv.YJPvRequestListener;

/**
 * Told when a page-view request (CustomLogPvRequest) has finished.
 */
public interface CustomLogPvRequestListener extends YJPvRequestListener {
}

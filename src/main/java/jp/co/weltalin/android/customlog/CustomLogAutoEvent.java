package jp.co.weltalin.android.customlog;

import android.content.Context;

/**
 * The event the logger sends by itself at start: on the first start after install it stores the
 * install time ("YSSensInstallEvent") and sends an "_install" event.
 */
public final class CustomLogAutoEvent {

    public String label;
    public CustomLogger logger;
    public CustomLogPrivate manager;

    public void logAutoEvent() {
        Context context = manager.context;
        if (context == null || manager.installTime != 0) {
            return;
        }
        long now = System.currentTimeMillis();
        context.getSharedPreferences("YSSensInstallEvent", 0).edit().putLong("time", now).apply();
        manager.installTime = now;
        CustomLogPageData data = new CustomLogPageData();
        data._put("_inst_ts", Long.toString(now / 1000L));
        logger.logEvent("_install" + label, CustomLogSessionSender.parseHierarchyId(manager.hierarchyId), data);
    }
}

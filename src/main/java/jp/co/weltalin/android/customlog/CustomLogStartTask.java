/*
 * Runs the slow part of logger startup on a background thread, in this order: shared cookie setup,
 * the event buffer, the stored install time, an automatic event, the first-launch record and a
 * session holder. The automatic event has its own catch, so its failure does not stop the later
 * steps. Any other throwable skips the remaining steps and is only logged.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;

import jp.co.weltalin.customlogpv.YJPvLibrary;

public final class CustomLogStartTask implements Runnable {

	public final CustomLogPrivate core;

	public CustomLogStartTask(CustomLogPrivate core) {
		this.core = core;
	}

	@Override
	public final void run() {
		try {
			Context context = core.context;

			// Cookie初期化
			synchronized (CustomLogUtils.class) {
				// Locking on CustomLogUtils.class keeps this check-then-initialise from
				// interleaving with other code that locks the same class. A missing shared id is
				// created; an existing one is copied to the app id.
				String id = YJPvLibrary.getInstance().getSharedBCookieFromPreferences(context);
				if(id == null) {
	                CustomLogUtils.initSharedBCookie(context);
				} else {
					YJPvLibrary.getInstance().copySharedBCookieToAppBCookie(context);
					"AppSharedId is already saved.: ".concat(id);
					CustomLogUtils.touchDebugFlag();
				}
			}

			core.initSQLiteBuffer();
			// Stays 0 when the context is null or no time was saved under "time".
			core.installTime = context == null ? 0 : context.getSharedPreferences("YSSensInstallEvent", 0).getLong("time", 0);

			// AutoEvent
			CustomLogAutoEvent autoEvent = new CustomLogAutoEvent();
			autoEvent.label = "";
			autoEvent.logger = CustomLogger.getInstance();
			CustomLogPrivate manager = autoEvent.manager = CustomLogPrivate.getInstance();
			try {
				if (manager.enabled) {
					autoEvent.logAutoEvent();
				}
			} catch (Exception e) {
				CustomLogUtils.logException("CustomLogAutoEvent.logAutoEvent", e);
			}

			// first launch check
			CustomLogPrivate.checkFirstLaunch(core);

            Context appContext = context;

            GameSessionHolder lm = new GameSessionHolder();
            lm.sessionKey = "";
            lm.startTime = 0L;
            lm.preferences = null;
            lm.listener = null;
            lm.retryCount = 0;
            lm.maxRetries = 0;
            lm.context = appContext;
            lm.preferences = new YssensPreferences(appContext);
            lm.start();

		} catch (Throwable ex) {
			CustomLogUtils.logException("CustomLogPrivate.start.thread.run", ex);
		}
	}
}

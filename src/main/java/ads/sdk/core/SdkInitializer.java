/*
 * Runs the SDK's one-time startup from any Context, guarded by the shared sdkState flag. It uses
 * the application context to build the volume observer, register activity lifecycle callbacks,
 * cache the UiModeManager, screen density and WindowManager, and register an HDMI audio plug
 * receiver. It then starts foreground tracking once, guarded by ForegroundStateManager's own
 * started flag. That step seeds the tracker with the current foreground state and copies the
 * result into the manager.
 */
package ads.sdk.core;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.WindowManager;

import audio.volume.VolumeListener;
import audio.volume.VolumeObserver;
import device.DeviceModeHolder;
import display.DisplayMetricsHolder;
import display.HdmiPlugReceiver;
import tracking.ActivityMonitor;
import tracking.AppContextHolder;
import tracking.DeviceVolumeState;
import tracking.ForegroundStateManager;
import tracking.ForegroundTracker;
import util.Preconditions;

public final class SdkInitializer {
    /**
     * Shared across every caller and never reset here, so once initialized is true every later
     * startInitializing call does nothing.
     */
    public static final InitState sdkState = new InitState();

    public static void startInitializing(Context context) {
        InitState state = sdkState;
        Context appContext = context.getApplicationContext();
        // The application context is fetched and checked before the guard, so this runs on every
        // call, including the ones that then do nothing.
        Preconditions.checkNotNull(appContext, "Application Context cannot be null");
        if (!state.initialized) {
            // The flag is set before the setup steps, so if a later step throws, the next call
            // still skips setup rather than retrying it.
            state.initialized = true;
            DeviceVolumeState volumeState = DeviceVolumeState.getInstance();
            VolumeListener volumeListener = new VolumeListener();
            volumeState.volumeObserver = new VolumeObserver(new Handler(), appContext, volumeListener, volumeState);
            // Lifecycle callbacks can only be registered through an Application; for any other
            // context both ActivityMonitor and the foreground tracker stay unregistered.
            boolean isApplication = appContext instanceof Application;
            if (isApplication) {
                ((Application) appContext).registerActivityLifecycleCallbacks(ActivityMonitor.instance);
            }
            DeviceModeHolder.uiModeManager = (UiModeManager) appContext.getSystemService("uimode");
            WindowManager windowManager = DisplayMetricsHolder.windowManager;
            DisplayMetricsHolder.density = appContext.getResources().getDisplayMetrics().density;
            DisplayMetricsHolder.windowManager = (WindowManager) appContext.getSystemService("window");
            IntentFilter intentFilter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
            appContext.registerReceiver(new HdmiPlugReceiver(), intentFilter);
            AppContextHolder.instance.context = appContext.getApplicationContext();
            ForegroundStateManager foregroundManager = ForegroundStateManager.instance;
            // A separate guard from sdkState, so foreground tracking is started at most once even
            // if the manager is reached another way.
            if (!foregroundManager.started) {
                ForegroundTracker tracker = foregroundManager.tracker;
                if (isApplication) {
                    ((Application) appContext).registerActivityLifecycleCallbacks(tracker);
                }
                // The tracker reports changes back to the manager, which is how
                // foregroundManager.foreground stays current after this seeding.
                tracker.listener = foregroundManager;
                tracker.registered = true;
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(runningAppProcessInfo);
                boolean isForeground = true;
                // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND; for example, importance 100
                // gives true whatever the tracker says, while importance 200 with no visible
                // activity gives false.
                if (runningAppProcessInfo.importance != 100 && !tracker.hasVisibleActivity()) {
                    isForeground = false;
                }
                tracker.foreground = isForeground;
                // Listeners are told the starting state before the manager copies it and marks
                // itself started.
                tracker.notifyForegroundChanged(isForeground);
                foregroundManager.foreground = tracker.foreground;
                foregroundManager.started = true;
            }
        }
    }
}

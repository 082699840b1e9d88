/*
 * Pushes one SharedData to every service returned by SharedDataServices.find, binding to each and
 * unbinding once the call is made or has failed. A shared counter makes the optional callback run
 * once, on the main thread, after every service has answered or failed to bind. The Executor
 * overload runs the same work on the executor with no callback.
 */
package shared;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import callback.CompletionCallback;
import jp.co.weltalin.yconnect.sdk.ISharedDataService;
import jp.co.weltalin.yconnect.sdk.SharedData;
import shareddata.SharedDataServices;

/** Hands shared sign-in data to the other apps signed with this app's key (their SharedDataService). */
public final class SharedDataSender {

    public final Context context;

    public SharedDataSender(Context context) {
        // Binding and unbinding both go through this application context, so each connection is
        // released on the context that made it.
        this.context = context.getApplicationContext();
    }

    public void send(final SharedData data, Executor executor) {
        executor.execute(() -> send(data, (CompletionCallback) null));
    }

    /** The same hand-over; callback (if any) is told on the main thread once every app was tried. */
    public void send(final SharedData data, final CompletionCallback callback) {
        List<Intent> services = SharedDataServices.find(context);
        // There is one count per service plus one for the loop itself. With two services the
        // counter starts at 3, so the callback cannot run before every bind has been issued. With
        // no services, the tried.run() after the loop takes the counter from 1 to 0 and the
        // callback still runs.
        final AtomicInteger left = new AtomicInteger(services.size() + 1);
        final Runnable tried = () -> {
            if (left.decrementAndGet() == 0 && callback != null) {
                new Handler(Looper.getMainLooper()).post(callback::onComplete);
            }
        };
        for (Intent intent : services) {
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    try {
                        ISharedDataService.Stub.asInterface(binder).saveSharedData(data);
                    } catch (RemoteException | RuntimeException e) {
                        // the other app keeps its own data
                    }
                    context.unbindService(this);
                    tried.run();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            // A failed bind never reaches onServiceConnected, so its count is taken down here
            // instead.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                tried.run();
            }
        }
        tried.run();
    }
}

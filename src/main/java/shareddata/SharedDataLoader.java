/*
 * Asks the matching services, one at a time, for their SharedData. A null answer, a remote failure
 * or a failed bind moves on by calling load again with the next index, which queries the service
 * list afresh on each step. The first non-null data is posted to the callback through the
 * main-thread handler; after the last index, null is posted instead.
 */
package shareddata;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.List;

import jp.co.weltalin.yconnect.sdk.ISharedDataService;
import jp.co.weltalin.yconnect.sdk.SharedData;

/**
 * Reads the shared data of the other sign-in apps, trying them in turn from index start; the
 * callback gets the first data found (null when none has any) on the main thread.
 */
public final class SharedDataLoader {

    public final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SharedDataLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void load(final SharedDataCallback callback, final int start) {
        final List<Intent> services = SharedDataServices.find(context);
        // This ends the chain. Once start is past the last service, or when there is no service at
        // all (start 0 with an empty list), the callback gets null.
        if (start >= services.size()) {
            handler.post(() -> callback.onSharedDataLoaded(null));
            return;
        }
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                SharedData data;
                try {
                    data = ISharedDataService.Stub.asInterface(binder).getSharedData();
                } catch (RemoteException | RuntimeException e) {
                    data = null;
                }
                context.unbindService(this);
                final SharedData result = data;
                if (result != null) {
                    handler.post(() -> callback.onSharedDataLoaded(result));
                } else {
                    load(callback, start + 1);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (!context.bindService(services.get(start), connection, Context.BIND_AUTO_CREATE)) {
            load(callback, start + 1);
        }
    }
}

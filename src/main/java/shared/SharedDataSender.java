package shared;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.Executor;

import jp.co.weltalin.yconnect.sdk.ISharedDataService;
import jp.co.weltalin.yconnect.sdk.SharedData;
import shareddata.SharedDataServices;

/** Hands shared sign-in data to the other apps signed with this app's key. */
public final class SharedDataSender {

    public final Context context;

    public SharedDataSender(Context context) {
        this.context = context.getApplicationContext();
    }

    public void send(final SharedData data, Executor executor) {
        executor.execute(() -> {
            for (Intent intent : SharedDataServices.find(context)) {
                ServiceConnection connection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        try {
                            ISharedDataService.Stub.asInterface(binder).saveSharedData(data);
                        } catch (RemoteException | RuntimeException e) {
                            // the other app keeps its own data
                        }
                        context.unbindService(this);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                };
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            }
        });
    }
}

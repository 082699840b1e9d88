/*
 * Binder interface with three calls (get, save and clear shared data). Stub is the receiving side:
 * onTransact turns codes 1–3 into calls to the abstract methods. Proxy is the calling side: it
 * writes the interface token and arguments into a Parcel and calls transact. A SharedData value
 * travels as an int flag, 1 for present and 0 for null, followed by its fields. asInterface
 * returns the local Stub in the same process and a Proxy otherwise.
 */
package jp.co.weltalin.yconnect.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * SharedData の操作を担うインターフェース。
 */
public interface ISharedDataService extends IInterface {
    abstract class Stub extends Binder implements ISharedDataService {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface find this object, so calls
            // inside one process skip parcelling.
            attachInterface(this, "jp.co.weltalin.yconnect.sdk.ISharedDataService");
        }

        /**
         * A null binder yields null, not a proxy.
         */
        public static ISharedDataService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("jp.co.weltalin.yconnect.sdk.ISharedDataService");
            if (iInterface != null && iInterface instanceof ISharedDataService) {
                return (ISharedDataService) iInterface;
            }
            // Remote binders are wrapped; remote must be set before any Proxy method runs.
            Proxy proxy = new Proxy();
            proxy.remote = iBinder;
            return proxy;
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // For codes 1 to LAST_TRANSACTION_CODE the token written by Proxy is checked; a
            // mismatched token throws SecurityException. System codes such as
            // INTERFACE_TRANSACTION lie above this range and skip the check.
            if (i >= 1 && i <= LAST_TRANSACTION_CODE) {
                parcel.enforceInterface("jp.co.weltalin.yconnect.sdk.ISharedDataService");
            }
            if (i == INTERFACE_TRANSACTION) {
                parcel2.writeString("jp.co.weltalin.yconnect.sdk.ISharedDataService");
                return true;
            } else if (i == getSharedDataApiTransaction) {
                SharedData sharedData = getSharedData();
                // The no-exception header goes before the payload because Proxy's readException
                // reads it first.
                parcel2.writeNoException();
                if (sharedData != null) {
                    // Flag 1 followed by the four fields; Proxy reads the flag and then the fields
                    // in the same order.
                    parcel2.writeInt(1);
                    sharedData.writeToParcel(parcel2, 1);
                } else {
                    parcel2.writeInt(0);
                }
                return true;
            } else if (i == saveSharedDataApiTransaction) {
                // Flag 0 passes null to saveSharedData.
                saveSharedData((parcel.readInt() != 0 ? (SharedData) SharedData.CREATOR.createFromParcel(parcel) : null));
                parcel2.writeNoException();
                return true;
            } else if (i == clearSharedDataApiTransaction) {
                clearSharedData();
                parcel2.writeNoException();
                return true;
            } else {
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        // 共有する情報を取得する処理のトランザクションコード
        private static final int getSharedDataApiTransaction = 1;

        // 共有する情報を保存する処理のトランザクションコード
        private static final int saveSharedDataApiTransaction = 2;

        // 共有する情報を削除する処理のトランザクションコード
        private static final int clearSharedDataApiTransaction = 3;

        /**
         * Upper bound of the codes that get the interface token check.
         */
        private static final int LAST_TRANSACTION_CODE = 0xFFFFFF;

        public static final class Proxy implements ISharedDataService {
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public SharedData getSharedData() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                SharedData result;
                try {
                    data.writeInterfaceToken("jp.co.weltalin.yconnect.sdk.ISharedDataService");
                    // Flags 0 make a blocking two-way call that waits for the reply.
                    remote.transact(getSharedDataApiTransaction, data, reply, 0);
                    // Rethrows locally any exception the remote side wrote into the reply.
                    reply.readException();
                    result = (0 != reply.readInt()) ? SharedData.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void saveSharedData(SharedData data) throws RemoteException {
                Parcel data_ = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data_.writeInterfaceToken("jp.co.weltalin.yconnect.sdk.ISharedDataService");
                    if (data != null) {
                        data_.writeInt(1);
                        // The flags are 0; writeToParcel in SharedData ignores flags.
                        data.writeToParcel(data_, 0);
                    } else {
                        data_.writeInt(0);
                    }
                    remote.transact(saveSharedDataApiTransaction, data_, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data_.recycle();
                }
            }

            @Override
            public void clearSharedData() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jp.co.weltalin.yconnect.sdk.ISharedDataService");
                    remote.transact(clearSharedDataApiTransaction, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Server implementations run on binder threads and may be called from other processes.
     */
    SharedData getSharedData() throws RemoteException;
    void saveSharedData(SharedData sharedData) throws RemoteException;
    void clearSharedData() throws RemoteException;
}

/*
 * Sends acknowledge across processes by writing only the interface token, issuing transaction 1 on
 * remote and rethrowing any exception the receiving side reported.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls acknowledge on an IAckInterface in another process (transaction 1).
 */
public final class AckProxy implements IAckInterface {
    public IBinder remote;

    @Override
    public void acknowledge() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Flags 0 waits for the reply, so readException sees the outcome.
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

package app.retry;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import g9.r_2;

/**
 * Reports every connection outcome to the callback as a pair of binder and message.
 */
public final class BinderConnection implements ServiceConnection {
    public final r_2 callback;

    public BinderConnection(r_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        r_2 callback = this.callback;
        if (binder != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // An empty message marks success and a null binder marks failure.
                callback.o(new m8.b_2(binder, ""));
            } catch (RemoteException e) {
                callback.o(new m8.b_2(null, n.f.B("Failed to link to death: ", e.getMessage())));
            }
        } else {
            // A null binder is reported as a failure, not a connection.
            callback.o(new m8.b_2(null, "Binder empty"));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        r_2 callback = this.callback;
        // Disconnection is reported the same way as a failed connect, with a null binder.
        callback.o(new m8.b_2(null, "Service disconnected"));
    }
}

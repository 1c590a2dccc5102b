/*
 * Turns service binding callbacks into messages on a coroutine channel. Each message pairs a
 * binder with an error text. A connected binder comes with an empty string, while a null binder or
 * a disconnect sends null with a reason.
 */
package app.retry;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import kotlin.Pair;
import kotlinx.coroutines.channels.ProducerScope;

import static kotlinx.coroutines.channels.ChannelsKt.trySendBlocking;

public final class BinderConnection implements ServiceConnection {
    public final ProducerScope callback;

    public BinderConnection(ProducerScope callback) {
        this.callback = callback;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        ProducerScope callback = this.callback;
        if (binder != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // The empty text goes with a live binder; each failure path pairs null with a
                // non-empty message, so receivers can tell the two apart.
                trySendBlocking(callback, new Pair(binder, ""));
            } catch (RemoteException e) {
                trySendBlocking(callback, new Pair(null, n.Concat.concat("Failed to link to death: ", e.getMessage())));
            }
        } else {
            trySendBlocking(callback, new Pair(null, "Binder empty"));
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ProducerScope callback = this.callback;
        trySendBlocking(callback, new Pair(null, "Service disconnected"));
    }
}

package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface "com.follow.clash.service.IEventInterface": transaction 1 carries one chunk of
 * an event (id, bytes, last-chunk flag, ack binder).
 */
public interface IEventInterface extends IInterface {
    /**
     * end is true only on an id's last chunk. ack may be null, as ServiceBinder passes it.
     */
    void emit(String id, byte[] data, boolean end, IAckInterface ack) throws RemoteException;
}

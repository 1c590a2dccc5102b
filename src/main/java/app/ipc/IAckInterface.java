package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface "com.follow.clash.service.IAckInterface": the receiver acknowledges one chunk.
 */
public interface IAckInterface extends IInterface {
    /**
     * AckProxy writes this as the interface token, so both sides must agree on it.
     */
    String DESCRIPTOR = "com.follow.clash.service.IAckInterface";

    void acknowledge() throws RemoteException;
}

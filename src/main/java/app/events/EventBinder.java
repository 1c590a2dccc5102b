package app.events;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.clash.support.SupportUtils;
import kotlin.jvm.functions.Function1;
import app.ipc.AckProxy;
import app.ipc.IAckInterface;
import app.ipc.IEventInterface;

/**
 * EventBinder: a Binder implementation for event transfer.
 * Used to accept binary chunks and notify the listener on completion.
 */
public final class EventBinder
        extends Binder
        implements IEventInterface {
    /**
     * Shared with the creator. Chunks for several stream ids can be buffered at once, and an entry
     * lives until its end chunk arrives.
     */
    public final HashMap pending;
    public final Function1 sink;

    /**
     * Constructor accepting the pending map and the listener to notify when data is ready.
     *
     * @param pending     map of event id -> list of buffered byte[] chunks
     * @param sink        listener to be notified once data is available
     */
    public EventBinder(@NonNull HashMap pending,
                       @NonNull Function1 sink) {
        super();
        this.pending = pending;
        this.sink = sink;
        this.attachInterface(this, "com.follow.clash.service.IEventInterface");
    }

    /**
     * Provide access to the underlying IBinder.
     */
    @NonNull
    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Handle incoming chunk transactions from client.
     *
     * @param id   unique identifier of the data stream
     * @param data incoming byte array (may be null)
     * @param end  flag indicating whether this is the last chunk
     * @param ack  callback to acknowledge receipt
     * @throws RemoteException on IPC error
     */
    @Override
    public synchronized void emit(@NonNull String id,
                     @Nullable byte[] data,
                     boolean end,
                     @Nullable IAckInterface ack) throws RemoteException {
        // If no list yet, create a new one
        if (pending.get(id) == null) {
            pending.put(id, new ArrayList<byte[]>());
        }

        // Chunks keep arrival order, and the joined result follows that order.
        List<byte[]> chunks = (List<byte[]>) pending.get(id);

        // Normalize data: treat null as empty array
        byte[] safeData = (data != null) ? data : new byte[0];
        if (chunks != null) {
            // A null chunk is stored as zero bytes, so it adds nothing to the joined result but
            // still takes up a slot in the list.
            chunks.add(safeData);
        }

        // Immediately acknowledge receipt
        if (ack != null) {
            // The acknowledgement goes out before assembly, so the sender is released even for the
            // final chunk.
            ack.acknowledge();
        }

        // If this is the final chunk, assemble and notify
        if (end) {
            String assembled = null;

            // Combine the buffered chunks
            List<byte[]> list = (List<byte[]>) pending.get(id);
            if (list != null) {
                // The sink gets null only when no list exists for the id at this point.
                assembled = SupportUtils.joinChunks(list);
            }

            // Deliver the assembled result
            sink.invoke(assembled);

            // Cleanup buffer
            pending.remove(id);
        }
    }

    /**
     * Raw binder transaction handler.
     *
     * @param code  transaction code
     * @param src   incoming parcel
     * @param dst   outgoing parcel
     * @param flags binder flags
     * @return true if handled here, else delegate to super
     * @throws RemoteException on IPC error
     */
    @Override
    public boolean onTransact(int code,
                              @NonNull Parcel src,
                              @NonNull Parcel dst,
                              int flags)
            throws RemoteException {

        // Validate interface token for normal calls
        if (code >= Binder.FIRST_CALL_TRANSACTION
                && code <= Binder.LAST_CALL_TRANSACTION) {
            // enforceInterface throws SecurityException when the caller's descriptor token does
            // not match, before any argument is read.
            src.enforceInterface("com.follow.clash.service.IEventInterface");
        }

        // Write interface descriptor
        if (code == Binder.INTERFACE_TRANSACTION) {
            dst.writeString("com.follow.clash.service.IEventInterface");
            return true;
        }

        // Handle our custom emit call
        if (code == 1) {
            String id = src.readString();
            byte[] data = src.createByteArray();
            boolean end = (src.readInt() != 0);

            // Deserialize the ack binder
            IBinder ackBinder = src.readStrongBinder();
            IAckInterface ackStub = null;
            if (ackBinder != null) {
                // An in-process binder returns its local IAckInterface directly. A remote one is
                // wrapped in AckProxy, which calls across the process boundary.
                IInterface localIface =
                        ackBinder.queryLocalInterface("com.follow.clash.service.IAckInterface");
                if (localIface instanceof IAckInterface) {
                    ackStub = (IAckInterface) localIface;
                } else {
                    AckProxy wrapper = new AckProxy();
                    wrapper.remote = ackBinder;
                    ackStub = wrapper;
                }
            }

            // Dispatch to emit implementation
            this.emit(id, data, end, ackStub);
            return true;
        }

        // Fallback to default behavior for other codes
        return super.onTransact(code, src, dst, flags);
    }
}

// Stand-in for Play services' telemetry service proxy: descriptor is the interface token, transactOneway sends a one-way call.
package i4;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class TelemetryServiceProxy implements IInterface {
    public final String descriptor = "com.google.android.gms.common.internal.service.IClientTelemetryService";
    private final IBinder remote;

    public TelemetryServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void transactOneway(Parcel data, int code) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // Play services lets RemoteException reach the caller; this stub wraps it.
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}

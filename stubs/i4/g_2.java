// Stand-in for Play services' connected telemetry client: hands out the service proxy (q = getService).
package i4;

import android.os.IBinder;
import android.os.IInterface;

public class g_2 {
    private final IBinder service;

    public g_2(IBinder service) {
        this.service = service;
    }

    public IInterface q() {
        return new d_2(service);
    }
}

// Stand-in for Play services' connected telemetry client: hands out the service proxy (q = getService).
package i4;

import android.os.IBinder;
import android.os.IInterface;

public class TelemetryClient {
    private final IBinder service;

    public TelemetryClient(IBinder service) {
        this.service = service;
    }

    public IInterface q() {
        return new TelemetryServiceProxy(service);
    }
}

// Stand-in for Play services' connected telemetry client: hands out the service proxy.
package i4;

import android.os.IBinder;
import android.os.IInterface;

public class TelemetryClient {
    private final IBinder service;

    public TelemetryClient(IBinder service) {
        this.service = service;
    }

    public IInterface getService() {
        return new TelemetryServiceProxy(service);
    }
}

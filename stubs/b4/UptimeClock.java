// Stand-in for datatransport's UptimeClock: milliseconds since boot (d = getTime).
package b4;

import android.os.SystemClock;

public class UptimeClock {
    public long d() {
        return SystemClock.elapsedRealtime();
    }
}

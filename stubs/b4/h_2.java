// Stand-in for datatransport's UptimeClock: milliseconds since boot (d = getTime).
package b4;

import android.os.SystemClock;

public class h_2 {
    public long d() {
        return SystemClock.elapsedRealtime();
    }
}

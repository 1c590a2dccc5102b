// Stand-in for datatransport's UptimeClock: milliseconds since boot.
package b4;

import android.os.SystemClock;

public class UptimeClock {
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}

// Stand-in for datatransport's WallTimeClock: wall-clock milliseconds (d = getTime).
package d5;

public class WallTimeClock {
    public long d() {
        return System.currentTimeMillis();
    }
}

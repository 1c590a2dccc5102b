// Stand-in for datatransport's WallTimeClock: wall-clock milliseconds.
package d5;

public class WallTimeClock {
    public long getTime() {
        return System.currentTimeMillis();
    }
}

// Stand-in for datatransport's WallTimeClock: wall-clock milliseconds (d = getTime).
package d5;

public class e_2 {
    public long d() {
        return System.currentTimeMillis();
    }
}

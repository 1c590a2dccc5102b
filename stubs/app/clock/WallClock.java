// Stand-in for datatransport's WallTimeClock under its readable name (the same clock as d5.WallTimeClock).
package app.clock;

public class WallClock extends d5.WallTimeClock {
}

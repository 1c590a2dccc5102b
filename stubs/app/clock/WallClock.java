// Stand-in for datatransport's WallTimeClock under its readable name (the same clock as d5.e_2).
package app.clock;

public class WallClock extends d5.e_2 {
}

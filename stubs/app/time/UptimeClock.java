// Stand-in for datatransport's UptimeClock under its readable name (the same clock as b4.UptimeClock).
package app.time;

public class UptimeClock extends b4.UptimeClock {
}

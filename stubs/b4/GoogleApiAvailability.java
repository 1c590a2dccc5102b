// Stand-in for Play services' shared availability checker instance (d = the default instance).
package b4;

public class GoogleApiAvailability {
    public static final GoogleApiAvailability d = new GoogleApiAvailability();
}

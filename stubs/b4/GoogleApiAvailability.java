// Stand-in for Play services' shared availability checker instance.
package b4;

public class GoogleApiAvailability {
    public static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
}

// Stand-in for datatransport's EventStoreConfig: f_2 is the default, d the age after which events are cleaned up.
package v3;

public final class a_2 {
    public static final a_2 f_2 = new a_2(7L * 24 * 60 * 60 * 1000);

    public final long d;

    public a_2(long eventCleanUpAge) {
        this.d = eventCleanUpAge;
    }
}

// Stand-in for datatransport's EventStoreConfig: f_2 is the default, d the age after which events are cleaned up.
package v3;

public final class EventStoreConfig {
    public static final EventStoreConfig f_2 = new EventStoreConfig(7L * 24 * 60 * 60 * 1000);

    public final long d;

    public EventStoreConfig(long eventCleanUpAge) {
        this.d = eventCleanUpAge;
    }
}

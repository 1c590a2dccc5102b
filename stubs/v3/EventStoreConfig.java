// Stand-in for datatransport's EventStoreConfig: DEFAULT is the default, eventCleanUpAge the age after which events are cleaned up.
package v3;

public final class EventStoreConfig {
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(7L * 24 * 60 * 60 * 1000);

    public final long eventCleanUpAge;

    public EventStoreConfig(long eventCleanUpAge) {
        this.eventCleanUpAge = eventCleanUpAge;
    }
}

package k1;

/**
 * A DataStore cache state (DataStore's internal State), with the version of the data it was read
 * at; a newer state has a larger version.
 */
public abstract class State {
    /**
     * Comparing versions tells whether the cache changed since a state was taken.
     */
    public final int version;

    protected State(int version) {
        this.version = version;
    }
}

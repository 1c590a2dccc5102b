package app.datastore;

/**
 * The state once the store's scope has ended (DataStore's Final state); b is the cause. It is
 * never replaced, and readers stop at it.
 */
public final class DataStoreEmpty extends k1.State {
    public final Throwable b;

    public DataStoreEmpty(Throwable cause) {
        super(Integer.MAX_VALUE);
        this.b = cause;
    }
}

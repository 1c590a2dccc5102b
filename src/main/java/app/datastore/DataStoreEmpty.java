package app.datastore;

/**
 * The state once the store's scope has ended (DataStore's Final state), with its cause. It is
 * never replaced, and readers stop at it.
 */
public final class DataStoreEmpty extends k1.State {
    public final Throwable finalException;

    public DataStoreEmpty(Throwable cause) {
        // Integer.MAX_VALUE is the version that State gets for the final state.
        super(Integer.MAX_VALUE);
        this.finalException = cause;
    }
}

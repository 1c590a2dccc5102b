package k1;

/**
 * A failed read (DataStore's ReadException state), rethrown to readers.
 */
public final class ReadException extends State {
    public final Throwable readException;

    public ReadException(Throwable failure, int version) {
        // The version is the one the failed read was attempted at.
        super(version);
        this.readException = failure;
    }
}

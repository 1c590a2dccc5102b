package k1;

/**
 * A failed read (DataStore's ReadException state); b is the failure, rethrown to readers.
 */
public final class ReadException extends State {
    public final Throwable b;

    public ReadException(Throwable failure, int version) {
        super(version);
        this.b = failure;
    }
}

package k1;

/**
 * A failed read (DataStore's ReadException state); b is the failure, rethrown to readers.
 */
public final class n0_2 extends u0_2 {
    public final Throwable b;

    public n0_2(Throwable failure, int version) {
        super(version);
        this.b = failure;
    }
}

package k1;

/**
 * Data that was read or written successfully (DataStore's Data state); b is the value.
 */
public final class d_2 extends u0_2 {
    public final Object b;

    public d_2(Object value, int version) {
        super(version);
        this.b = value;
    }
}

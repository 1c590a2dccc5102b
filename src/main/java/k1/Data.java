package k1;

/**
 * Data that was read or written successfully (DataStore's Data state); b is the value.
 */
public final class Data extends State {
    public final Object b;

    public Data(Object value, int version) {
        super(version);
        this.b = value;
    }
}

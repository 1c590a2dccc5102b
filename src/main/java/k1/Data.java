package k1;

/**
 * Data that was read or written successfully (DataStore's Data state).
 */
public final class Data extends State {
    public final Object value;

    /**
     * The version is the one the value was read or written at.
     */
    public Data(Object value, int version) {
        super(version);
        this.value = value;
    }
}

package k1;

/**
 * The state before anything was read (DataStore's UnInitialized); b is the only instance.
 */
public final class UnInitialized extends State {
    public static final UnInitialized b = new UnInitialized();

    private UnInitialized() {
        super(-1);
    }
}

package k1;

/**
 * The state before anything was read (DataStore's UnInitialized).
 */
public final class UnInitialized extends State {
    /**
     * One shared instance with version -1 serves every uninitialized cache.
     */
    public static final UnInitialized INSTANCE = new UnInitialized();

    private UnInitialized() {
        super(-1);
    }
}

package k1;

/**
 * The state before anything was read (DataStore's UnInitialized); b is the only instance.
 */
public final class v0_2 extends u0_2 {
    public static final v0_2 b = new v0_2();

    private v0_2() {
        super(-1);
    }
}

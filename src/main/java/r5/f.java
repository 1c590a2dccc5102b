package r5;

/** Outlined throw helper. */
public final class f {
    private f() {
    }

    /** Always throws IllegalArgumentException with the message. */
    public static void h(String message) {
        throw new IllegalArgumentException(message);
    }
}

package r5;

/** Outlined throw helper. */
public final class Throws {
    private Throws() {
    }

    /** Always throws IllegalArgumentException with the message. */
    public static void failArgument(String message) {
        // Unchecked, so callers need no throws clause.
        throw new IllegalArgumentException(message);
    }
}

package errors;

/**
 * Outlined argument check failure; fail always throws.
 */
public class Checks {
    public static void fail(String message) {
        // The exception is unchecked, so callers need no throws clause.
        throw new IllegalArgumentException(message);
    }
}

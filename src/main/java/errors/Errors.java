package errors;

/** Outlined state failure: the message is the prefix followed by the value; it always throws. */
public final class Errors {
    private Errors() {
    }

    public static void throwWithValue(Object value, String prefix) {
        // With prefix "bad: " and value 3, the message is "bad: 3". A null value gives "bad:
        // null".
        throw new IllegalStateException(prefix + value);
    }
}

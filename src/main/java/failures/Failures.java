package failures;

import java.security.GeneralSecurityException;

/** Outlined failures of the key and parameter builders; each one throws. */
public final class Failures {
    private Failures() {
    }

    public static void fail(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    /**
     * The message is followed by the value, e.g. "size " and 16 give "size 16".
     */
    public static void failWithValue(Object value, String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message + value);
    }

    /**
     * Unchecked, unlike the two above, so callers need no throws clause.
     */
    public static void unsupported() {
        throw new UnsupportedOperationException();
    }
}

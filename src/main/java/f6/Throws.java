package f6;

import java.security.GeneralSecurityException;

/** Outlined throw helpers; every one throws, so the `return null` after a call is never reached. */
public final class Throws {
    private Throws() {
    }

    /**
     * GeneralSecurityException is checked, so every caller must declare or catch it.
     */
    public static void failSecurity(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    public static void failSecurityWithValue(Object value, String prefix) throws GeneralSecurityException {
        // The message is the prefix, then the value, e.g. "size " and 16 give "size 16".
        throw new GeneralSecurityException(prefix + value);
    }

    public static void failCast() {
        throw new ClassCastException();
    }

    public static void failNoWhenBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}

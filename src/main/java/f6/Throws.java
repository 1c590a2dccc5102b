package f6;

import java.security.GeneralSecurityException;

/** Outlined throw helpers; every one throws, so the `return null` after a call is never reached. */
public final class Throws {
    private Throws() {
    }

    public static void i(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    public static void k(Object value, String prefix) throws GeneralSecurityException {
        throw new GeneralSecurityException(prefix + value);
    }

    public static void f() {
        throw new ClassCastException();
    }

    public static void j() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}

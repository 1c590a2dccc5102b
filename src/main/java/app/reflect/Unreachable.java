package app.reflect;

import kotlin.NoWhenBranchMatchedException;

/**
 * Thrown where a switch over all cases of an enum or flag falls through.
 */
public final class Unreachable {
    private Unreachable() {
    }

    public static void fail() {
        // This is the same exception Kotlin throws when no when branch matches.
        throw new NoWhenBranchMatchedException();
    }
}

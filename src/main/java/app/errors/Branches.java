package app.errors;

import kotlin.NoWhenBranchMatchedException;

/** Outlined failure of an exhaustive `when` that matched no branch. */
public final class Branches {
    private Branches() {
    }

    public static void noMatch() {
        // This always throws, so code after a call to it is unreachable.
        throw new NoWhenBranchMatchedException();
    }
}

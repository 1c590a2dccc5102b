/*
 * Builds strings from two or three values in order; each value is turned to text as concatenation
 * does, so null becomes "null".
 */
package n;

/** Outlined string concatenations. */
public final class Concat {
    private Concat() {
    }

    public static String concat(Object first, Object second, Object third) {
        return "" + first + second + third;
    }

    /**
     * Returns the builder so callers can keep appending.
     */
    public static StringBuilder concatBuilder(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static String concat(Object first, Object second) {
        return "" + first + second;
    }
}

package checks;

/**
 * Outlined index check failure; fail always throws.
 */
public final class IndexFailures {
    public static void fail(String a, int b, String c, int d, String e) {
        // For example, fail("index ", 5, ", size ", 3, "") throws with the message "index 5, size
        // 3".
        throw new IndexOutOfBoundsException(a + b + c + d + e);
    }
}

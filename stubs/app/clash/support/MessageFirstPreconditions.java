// Stand-in for AndroidX's Preconditions, message first (callers use two spellings: checkArgument/checkState and the outlined a/f).
package app.clash.support;

public final class MessageFirstPreconditions {
    private MessageFirstPreconditions() {
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    /** checkArgument */
    public static void a(String message, boolean expression) {
        checkArgument(message, expression);
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** checkState */
    public static void f(String message, boolean expression) {
        checkState(message, expression);
    }
}

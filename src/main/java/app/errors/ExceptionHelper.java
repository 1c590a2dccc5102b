package app.errors;

/**
 * Outlined throw: callers rely on it never returning.
 */
public final class ExceptionHelper {
    private ExceptionHelper() {
    }

    public static void fail(String message, Throwable cause) {
        // The cause is kept, so its stack trace stays attached.
        throw new RuntimeException(message, cause);
    }
}

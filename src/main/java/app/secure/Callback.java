package app.secure;

/**
 * Result callback of a secure-storage step. The same two calls also go by a/q; an implementer
 * overrides one pair and the other pair reaches it.
 */
public interface Callback {
    /**
     * Implementers override onSuccess or a, and onError or q, because the defaults only forward to
     * each other.
     */
    default void onSuccess(Object result) {
        a(result);
    }

    default void onError(Exception error) {
        q(error);
    }

    default void a(Object result) {
        onSuccess(result);
    }

    default void q(Exception error) {
        onError(error);
    }
}

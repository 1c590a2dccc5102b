package app.secure;

/**
 * Result callback of a secure-storage step. The same two calls go by a/q where the code names the
 * type a7.q_2; an implementer overrides one pair and the other pair reaches it.
 */
public interface Callback {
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

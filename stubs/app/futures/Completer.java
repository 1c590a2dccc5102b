// Stand-in for androidx.concurrent CallbackToFutureAdapter.Completer (its fields are package-private there).
package app.futures;

/** Completes the future it was attached to; the first outcome wins, later ones are ignored. */
public final class Completer {
    /**
     * Unlike the androidx Completer, nothing here fails the future when the completer is garbage
     * collected without an outcome.
     */
    public Object tag;
    public SafeFuture future;
    public ResolvableFuture cancellationFuture;

    public boolean set(Object value) {
        SafeFuture target = future;
        boolean done = target != null && target.set(value);
        if (done) {
            clear();
        }
        return done;
    }

    public boolean setException(Throwable error) {
        SafeFuture target = future;
        boolean done = target != null && target.setException(error);
        if (done) {
            clear();
        }
        return done;
    }

    public boolean setCancelled() {
        SafeFuture target = future;
        boolean done = target != null && target.cancelQuietly();
        if (done) {
            clear();
        }
        return done;
    }

    void fireCancellationListeners() {
        ResolvableFuture cancelled = cancellationFuture;
        if (cancelled != null) {
            cancelled.set(null);
        }
    }

    private void clear() {
        tag = null;
        future = null;
        cancellationFuture = null;
    }
}

// Stand-in for androidx.concurrent CallbackToFutureAdapter.SafeFuture: the future a Completer completes.
package app.futures;

import com.google.common.util.concurrent.AbstractFuture;

public final class SafeFuture extends AbstractFuture<Object> {
    /**
     * Held by a strong reference here, whereas androidx's SafeFuture keeps its completer in a
     * WeakReference.
     */
    private final Completer completer;

    public SafeFuture(Completer completer) {
        this.completer = completer;
    }

    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable error) {
        return super.setException(error);
    }

    /** A caller's cancel also tells the completer's cancellation listeners. */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        if (cancelled && completer != null) {
            completer.fireCancellationListeners();
        }
        return cancelled;
    }

    boolean cancelQuietly() {
        return super.cancel(true);
    }

    @Override
    protected String pendingToString() {
        return completer == null || completer.tag == null ? null : "tag=[" + completer.tag + "]";
    }
}

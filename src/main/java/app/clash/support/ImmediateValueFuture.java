package app.clash.support;

import com.google.common.util.concurrent.AbstractFuture;

/** A future that already holds its value. */
public final class ImmediateValueFuture extends AbstractFuture<Object> {
    /**
     * This is one shared future that is already complete with a null result.
     */
    public static final ImmediateValueFuture NULL_FUTURE = new ImmediateValueFuture(null);

    /**
     * set runs in the constructor, so the future is complete before any caller can hold it.
     */
    public ImmediateValueFuture(Object value) {
        set(value);
    }
}

// Stand-in for androidx.concurrent ResolvableFuture (its constructor is private there).
package app.futures;

import com.google.common.util.concurrent.AbstractFuture;

public final class ResolvableFuture extends AbstractFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable error) {
        return super.setException(error);
    }
}

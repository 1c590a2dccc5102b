// Stand-in for CameraX's Futures helpers, on Guava.
package d0;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class CameraFutures {
    private CameraFutures() {
    }

    public static ListenableFuture<Object> immediateFuture(Object value) {
        return Futures.immediateFuture(value);
    }

    public static <V> ListenableFuture<V> nonCancellationPropagating(ListenableFuture<V> future) {
        return Futures.nonCancellationPropagating(future);
    }
}

// Stand-in for CameraX's Futures helpers, on Guava.
package d0;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class CameraFutures {
    private CameraFutures() {
    }

    /** immediateFuture */
    public static ListenableFuture<Object> c(Object value) {
        return Futures.immediateFuture(value);
    }

    /** nonCancellationPropagating */
    public static <V> ListenableFuture<V> d(ListenableFuture<V> future) {
        return Futures.nonCancellationPropagating(future);
    }
}

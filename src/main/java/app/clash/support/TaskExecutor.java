package app.clash.support;

import app.futures.Completer;
import app.futures.FutureResolver;
import app.futures.ResolvableFuture;
import app.futures.SafeFuture;

public abstract class TaskExecutor {
    /**
     * Wraps a callback-style task in a future; exceptions thrown while attaching fail the future
     * instead of reaching the caller.
     */
    public static SafeFuture executeTask(final FutureResolver task) {
        Completer xStarCallback = new Completer();
		xStarCallback.cancellationFuture = new ResolvableFuture();
        SafeFuture xStarFuture = new SafeFuture(xStarCallback);
		xStarCallback.future = xStarFuture;
        // The tag defaults to the task class and is replaced by any non-null result from attach.
        xStarCallback.tag = task.getClass();
        try {
            Object result = task.shutdown(xStarCallback);
            if (result != null) {
                xStarCallback.tag = result;
            }

        } catch (Exception e) {
            xStarFuture.setException(e);
        }

        return xStarFuture;
    }
}

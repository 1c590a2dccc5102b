package app.clash.support;

import future.CallbackFuture;
import future.PendingFuture;
import future.Resolver;
import future.ResultCallback;

public abstract class TaskExecutor {
    /**
     * Wraps a callback-style task in a future; exceptions thrown while attaching fail the future
     * instead of reaching the caller.
     */
    public static CallbackFuture executeTask(final Resolver task) {
        ResultCallback xStarCallback = new ResultCallback();
		xStarCallback.pending = new PendingFuture();
        CallbackFuture xStarFuture = new CallbackFuture(xStarCallback);
		xStarCallback.future = xStarFuture;
        // The tag defaults to the task class and is replaced by any non-null result from attach.
        xStarCallback.tag = task.getClass();
        try {
            Object result = task.attach(xStarCallback);
            if (result != null) {
                xStarCallback.tag = result;
            }

        } catch (Exception e) {
            xStarFuture.setException(e);
        }

        return xStarFuture;
    }
}

/*
 * Runs a task synchronously against a new Completer that is already linked to its SafeFuture. The
 * completer's tag is the task's class, or the task's result if that is not null. An exception from
 * the task is set on the future instead of being thrown.
 */
package app.clash.support;

import app.futures.Completer;
import app.futures.FutureResolver;
import app.futures.ResolvableFuture;
import app.futures.SafeFuture;

public abstract class TaskExecutor {
    public static SafeFuture executeTask(final FutureResolver task) {
        Completer completer = new Completer();
		completer.cancellationFuture = new ResolvableFuture();
        SafeFuture future = new SafeFuture(completer);
		completer.future = future;
        completer.tag = task.getClass();
        try {
            Object result = task.shutdown(completer);
            if (result != null) {
                completer.tag = result;
            }

        } catch (Exception e) {
            future.setException(e);
        }

        return future;
    }
}

// Stand-in for Play services' Task implementation: settles once (result, failure or cancellation) and
// then tells its listeners, on the settling thread; a listener added later is told at once.
package w4;

import app.tasks.CancelListener;
import app.tasks.FailureListener;
import app.tasks.ResultTask;
import app.tasks.SuccessListener;
import app.tasks.TaskCompleteListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Listeners run on the thread that settles the task or that adds them, while Play services runs
 * listeners added without an executor on the main thread.
 */
public class TaskImpl<T> implements ResultTask {
    private final List<Consumer<TaskImpl<T>>> listeners = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    public TaskImpl<T> addOnSuccessListener(SuccessListener listener) {
        return add(task -> {
            if (!task.canceled && task.exception == null) {
                listener.onSuccess(task.result);
            }
        });
    }

    public TaskImpl<T> addOnFailureListener(FailureListener listener) {
        return add(task -> {
            if (task.exception != null) {
                listener.onFailure(task.exception);
            }
        });
    }

    public TaskImpl<T> addOnCanceledListener(CancelListener listener) {
        return add(task -> {
            if (task.canceled) {
                listener.onCanceled();
            }
        });
    }

    public TaskImpl<T> addOnCompleteListener(TaskCompleteListener listener) {
        return add(listener::close);
    }

    /**
     * A second settle returns false here, while Play services' setResult and setException throw on
     * a task that is already complete.
     */
    @Override
    public boolean setResult(Object result) {
        return settle(result, null, false);
    }

    public boolean setException(Exception exception) {
        return settle(null, exception, false);
    }

    public boolean trySetCanceled() {
        return settle(null, null, true);
    }

    private TaskImpl<T> add(Consumer<TaskImpl<T>> listener) {
        synchronized (listeners) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.accept(this);
        return this;
    }

    private boolean settle(Object result, Exception exception, boolean canceled) {
        List<Consumer<TaskImpl<T>>> toTell;
        synchronized (listeners) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            toTell = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Consumer<TaskImpl<T>> listener : toTell) {
            listener.accept(this);
        }
        return true;
    }
}

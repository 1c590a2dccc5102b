// Stand-in for Play services' OnCompleteListener.
package w4;

import app.tasks.TaskCompleteListener;
import app.tasks.TaskResult;

public interface OnCompleteListener<T> extends TaskCompleteListener {
    void onComplete(TaskImpl<T> task);

    @Override
    @SuppressWarnings("unchecked")
    default void close(TaskResult task) {
        onComplete((TaskImpl<T>) task);
    }
}

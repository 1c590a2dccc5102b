// Stand-in for Play services' OnCompleteListener (f = onComplete).
package w4;

import app.tasks.TaskCompleteListener;
import app.tasks.TaskResult;

public interface OnCompleteListener<T> extends TaskCompleteListener {
    void f(TaskImpl<T> task);

    @Override
    @SuppressWarnings("unchecked")
    default void close(TaskResult task) {
        f((TaskImpl<T>) task);
    }
}

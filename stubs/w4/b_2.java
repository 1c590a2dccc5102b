// Stand-in for Play services' OnCompleteListener under its obfuscated name (f = onComplete).
package w4;

import app.tasks.TaskCompleteListener;
import app.tasks.TaskResult;

public interface b_2<T> extends TaskCompleteListener {
    void f(i_2<T> task);

    @Override
    @SuppressWarnings("unchecked")
    default void close(TaskResult task) {
        f((i_2<T>) task);
    }
}

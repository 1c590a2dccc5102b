// Stand-in for Play services' OnCompleteListener: told when a task succeeded, failed or was cancelled.
package app.tasks;

public interface TaskCompleteListener {
    void close(TaskResult task);
}

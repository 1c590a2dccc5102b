// Stand-in for Play services' OnCanceledListener: told that a task was cancelled.
package app.tasks;

public interface CancelListener {
    void onCanceled();
}

// Stand-in for the settable side of Play services' Task: completes it with a result unless it is already done.
package app.tasks;

public interface ResultTask extends TaskResult {
    boolean setResult(Object result);
}

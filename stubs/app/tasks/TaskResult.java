// Stand-in for Play services' Task as handed to completion listeners (w4.TaskImpl is the one implementation).
package app.tasks;

public interface TaskResult {
}

// Stand-in for Play services' Task as handed to completion listeners (w4.i_2 is the one implementation).
package app.tasks;

public interface TaskResult {
}

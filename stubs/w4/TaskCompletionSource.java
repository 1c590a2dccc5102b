// Stand-in for Play services' TaskCompletionSource: owns the task it settles.
package w4;

public class TaskCompletionSource {
    public final TaskImpl<Object> task = new TaskImpl<>();
}

// Stand-in for Play services' TaskCompletionSource: owns the task it settles (a).
package w4;

public class TaskCompletionSource {
    public final TaskImpl<Object> a = new TaskImpl<>();
}

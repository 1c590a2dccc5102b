// Stand-in for Play services' TaskCompletionSource: owns the task it settles (a).
package w4;

public class f {
    public final i_2<Object> a = new i_2<>();
}

// Stand-in for Play services' shared availability checker instance (d = the default instance).
package b4;

public class e_2 {
    public static final e_2 d = new e_2();
}

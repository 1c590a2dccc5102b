// Stand-in for androidx.window's WindowInfoTracker: layout info comes from its backend (U).
package k2;

public class b_2 {
    public final l2.a_2 U;

    public b_2(l2.a_2 backend) {
        this.U = backend;
    }
}

// Stand-in for androidx.window's WindowInfoTracker: layout info comes from its backend (U).
package k2;

public class WindowInfoTracker {
    public final l2.WindowBackend U;

    public WindowInfoTracker(l2.WindowBackend backend) {
        this.U = backend;
    }
}

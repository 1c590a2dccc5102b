// Stand-in for androidx.window's WindowInfoTracker: layout info comes from its backend.
package k2;

public class WindowInfoTracker {
    public final l2.WindowBackend windowBackend;

    public WindowInfoTracker(l2.WindowBackend backend) {
        this.windowBackend = backend;
    }
}

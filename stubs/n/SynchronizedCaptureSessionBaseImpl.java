// Stand-in for CameraX camera2's SynchronizedCaptureSessionBaseImpl, as its open-failure callback sees it.
package n;

import java.util.LinkedHashSet;
import java.util.List;

public final class SynchronizedCaptureSessionBaseImpl {
    public final Object a = new Object();
    public List<Object> k;
    public final Opening u = new Opening();
    public final Repository b;

    public SynchronizedCaptureSessionBaseImpl(Repository repository, List<Object> heldSurfaces) {
        this.b = repository;
        this.k = heldSurfaces;
    }

    /** The pending open of the session. */
    public static final class Opening {
        public boolean failed;

        public void e() {
            failed = true;
        }
    }

    /** CaptureSessionRepository: the sessions being created. */
    public static final class Repository {
        public final Object U = new Object();
        public final LinkedHashSet<Object> X = new LinkedHashSet<>();
        public final LinkedHashSet<Object> failed = new LinkedHashSet<>();

        /** onCaptureSessionConfigureFail */
        public void g(SynchronizedCaptureSessionBaseImpl session) {
            failed.add(session);
        }
    }
}

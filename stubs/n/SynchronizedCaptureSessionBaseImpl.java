// Stand-in for CameraX camera2's SynchronizedCaptureSessionBaseImpl, as its open-failure callback sees it.
package n;

import java.util.LinkedHashSet;
import java.util.List;

public final class SynchronizedCaptureSessionBaseImpl {
    public final Object lock = new Object();
    public List<Object> heldDeferrableSurfaces;
    public final Opening u = new Opening();
    public final Repository captureSessionRepository;

    public SynchronizedCaptureSessionBaseImpl(Repository repository, List<Object> heldSurfaces) {
        this.captureSessionRepository = repository;
        this.heldDeferrableSurfaces = heldSurfaces;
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
        public final Object lock = new Object();
        public final LinkedHashSet<Object> creatingCaptureSessions = new LinkedHashSet<>();
        public final LinkedHashSet<Object> failed = new LinkedHashSet<>();

        /**
         * In this stub the session is only recorded in failed. CameraX's repository removes it
         * from the sessions being created.
         */
        public void onCaptureSessionConfigureFail(SynchronizedCaptureSessionBaseImpl session) {
            failed.add(session);
        }
    }
}

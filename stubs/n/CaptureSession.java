// Stand-in for CameraX camera2's CaptureSession, as its open-failure callback sees it.
package n;

public final class CaptureSession {
    public final Object a = new Object();
    public final Opener d = new Opener();
    public State j = State.UNINITIALIZED;

    /** finishClose */
    public void e() {
        j = State.RELEASED;
    }

    public enum State {
        UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED
    }

    /** The session opener. */
    public static final class Opener {
        public boolean stopped;

        /** stop */
        public void p() {
            stopped = true;
        }
    }
}

// Stand-in for CameraX camera2's CaptureSession, as its open-failure callback sees it.
package n;

public final class CaptureSession {
    public final Object sessionLock = new Object();
    public final Opener sessionOpener = new Opener();
    public State state = State.UNINITIALIZED;

    public void finishClose() {
        state = State.RELEASED;
    }

    public enum State {
        UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED
    }

    /** The session opener. */
    public static final class Opener {
        public boolean stopped;

        public void stop() {
            stopped = true;
        }
    }
}

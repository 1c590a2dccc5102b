// Stand-in for CameraX camera2's Camera2CameraImpl.InternalState.
package n;

public enum InternalState {
    INITIALIZED, PENDING_OPEN, OPENING, OPENING_WITH_ERROR, OPENED
}

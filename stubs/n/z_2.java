// Stand-in for CameraX camera2's Camera2CameraImpl.InternalState.
package n;

public enum z_2 {
    INITIALIZED, PENDING_OPEN, OPENING, OPENING_WITH_ERROR, OPENED
}

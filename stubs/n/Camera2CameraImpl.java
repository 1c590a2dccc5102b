// Stand-in for CameraX camera2's Camera2CameraImpl: active-resuming flag, state and forced open.
package n;

public final class Camera2CameraImpl {
    public boolean isActiveResumingMode;
    public InternalState state = InternalState.INITIALIZED;

    public void tryForceOpenCameraDevice(boolean fromScheduledCameraReopen) {
        state = InternalState.OPENING;
    }
}

// Stand-in for CameraX camera2's Camera2CameraImpl: active-resuming flag, state and forced open.
package n;

public final class Camera2CameraImpl {
    public boolean A0;
    public InternalState X = InternalState.INITIALIZED;

    /** tryForceOpenCameraDevice */
    public void I(boolean fromScheduledCameraReopen) {
        X = InternalState.OPENING;
    }
}

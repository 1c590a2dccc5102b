// Stand-in for CameraX camera2's Camera2CameraImpl: active-resuming flag, state and forced open.
package n;

public final class d0_2 {
    public boolean A0;
    public z_2 X = z_2.INITIALIZED;

    /** tryForceOpenCameraDevice */
    public void I(boolean fromScheduledCameraReopen) {
        X = z_2.OPENING;
    }
}

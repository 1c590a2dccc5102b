// Stand-in for CameraX camera2's StillCaptureFlashStopRepeatingQuirk: a device quirk marker.
package androidx.camera.camera2.internal.compat.quirk;

public class StillCaptureFlashStopRepeatingQuirk implements a0.Quirk {
}

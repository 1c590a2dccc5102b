// Stand-in for CameraX camera2's CaptureSessionOnClosedNotCalledQuirk: a device quirk marker.
package androidx.camera.camera2.internal.compat.quirk;

public class CaptureSessionOnClosedNotCalledQuirk implements a0.Quirk {
}

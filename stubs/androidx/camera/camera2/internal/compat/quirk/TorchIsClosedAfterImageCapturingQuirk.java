// Stand-in for CameraX camera2's TorchIsClosedAfterImageCapturingQuirk: a device quirk marker.
package androidx.camera.camera2.internal.compat.quirk;

public class TorchIsClosedAfterImageCapturingQuirk implements a0.Quirk {
}

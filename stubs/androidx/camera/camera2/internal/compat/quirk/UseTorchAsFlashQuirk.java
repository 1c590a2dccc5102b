// Stand-in for CameraX camera2's UseTorchAsFlashQuirk: a device quirk marker.
package androidx.camera.camera2.internal.compat.quirk;

public class UseTorchAsFlashQuirk implements a0.Quirk {
}

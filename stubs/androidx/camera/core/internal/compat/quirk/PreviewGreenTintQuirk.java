// Stand-in for CameraX core's PreviewGreenTintQuirk: a device quirk marker.
package androidx.camera.core.internal.compat.quirk;

public class PreviewGreenTintQuirk implements a0.Quirk {
}

// Stand-in for CameraX core's ImageCaptureFailedForSpecificCombinationQuirk: a device quirk marker.
package androidx.camera.core.internal.compat.quirk;

public class ImageCaptureFailedForSpecificCombinationQuirk implements a0.Quirk {
}

// Stand-in for CameraX core's IncorrectJpegMetadataQuirk: a device quirk marker.
package androidx.camera.core.internal.compat.quirk;

public class IncorrectJpegMetadataQuirk implements a0.Quirk {
}

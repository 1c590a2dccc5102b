// Stand-in for CameraX camera2's ExtraSupportedSurfaceCombinationsQuirk: a device quirk marker.
package androidx.camera.camera2.internal.compat.quirk;

public class ExtraSupportedSurfaceCombinationsQuirk implements a0.Quirk {
}

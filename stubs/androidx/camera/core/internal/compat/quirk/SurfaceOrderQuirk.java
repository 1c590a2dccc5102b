// Stand-in for CameraX core's SurfaceOrderQuirk: a device quirk marker.
package androidx.camera.core.internal.compat.quirk;

public class SurfaceOrderQuirk implements a0.Quirk {
}

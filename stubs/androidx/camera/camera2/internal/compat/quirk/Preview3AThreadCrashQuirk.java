// Stand-in for CameraX camera2's Preview3AThreadCrashQuirk: a device quirk marker.
package androidx.camera.camera2.internal.compat.quirk;

public class Preview3AThreadCrashQuirk implements a0.Quirk {
}

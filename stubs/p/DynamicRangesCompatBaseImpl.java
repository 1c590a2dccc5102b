// Stand-in for CameraX's DynamicRangesCompatBaseImpl holder: the shared standard-range-only instance.
package p;

import app.platform.PlatformBridge;

public final class DynamicRangesCompatBaseImpl {
    /** The shared instance for cameras without dynamic range profiles (no delegate: standard range only). */
    public static final PlatformBridge COMPAT_INSTANCE = new PlatformBridge(1, false);

    private DynamicRangesCompatBaseImpl() {
    }
}

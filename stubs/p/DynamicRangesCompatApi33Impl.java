// Stand-in for CameraX's DynamicRangesCompatApi33Impl: the camera's dynamic range profiles.
package p;

import android.hardware.camera2.params.DynamicRangeProfiles;

public final class DynamicRangesCompatApi33Impl {
    public final DynamicRangeProfiles profiles;

    public DynamicRangesCompatApi33Impl(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }
}

// Stand-in for CameraX's DynamicRangesCompatApi33Impl: the camera's dynamic range profiles.
package p;

import android.hardware.camera2.params.DynamicRangeProfiles;

public final class c_2 {
    public final DynamicRangeProfiles profiles;

    public c_2(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }
}

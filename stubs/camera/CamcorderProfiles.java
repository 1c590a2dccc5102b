// Stand-in for CameraX's CamcorderProfileHelper.
package camera;

import android.media.CamcorderProfile;

public interface CamcorderProfiles {
    CamcorderProfile getCamcorderProfile(int cameraId, int quality);

    boolean hasCamcorderProfile(int cameraId, int quality);
}

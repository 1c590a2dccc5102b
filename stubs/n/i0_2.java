// Stand-in for CameraX camera2's Camera2DeviceSurfaceManager: the supported surface combinations per camera id.
package n;

import java.util.LinkedHashMap;
import java.util.Map;

public final class i0_2 {
    public final Map<String, l1> b = new LinkedHashMap<>();
}

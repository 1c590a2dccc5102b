// Stand-in for CameraX camera2's Camera2DeviceSurfaceManager: the supported surface combinations per camera id.
package n;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Camera2DeviceSurfaceManager {
    public final Map<String, SupportedSurfaceCombination> cameraSupportedSurfaceCombinationMap = new LinkedHashMap<>();
}

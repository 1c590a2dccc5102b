// Stand-in for CameraX's TargetUtils: readable names of a use-case target mask.
package app.clash.support;

import java.util.ArrayList;
import java.util.List;

public final class TargetUtils {
    private TargetUtils() {
    }

    public static String getHumanReadableName(int targets) {
        List<String> names = new ArrayList<>();
        if ((targets & 4) != 0) {
            names.add("IMAGE_CAPTURE");
        }
        if ((targets & 1) != 0) {
            names.add("PREVIEW");
        }
        if ((targets & 2) != 0) {
            names.add("VIDEO_CAPTURE");
        }
        return String.join("|", names);
    }
}

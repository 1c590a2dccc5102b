// Stand-in for CameraX's TagBundle: tags keyed by name.
package app.adapter;

import java.util.Collections;
import java.util.Map;

public final class w2_2 {
    /** emptyBundle() */
    public static final w2_2 b = new w2_2(Collections.emptyMap());

    public final Map<String, Object> tags;

    public w2_2(Map<String, Object> tags) {
        this.tags = tags;
    }
}

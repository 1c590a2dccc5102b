// Stand-in for CameraX's UseCase: its current config, its attached stream spec and config merging.
package app.usecase;

import java.util.LinkedHashMap;
import java.util.Map;

import app.adapter.CameraInfoAdapter;
import a0.h_2;
import a0.m_2;
import app.adapter.b3_2;

public class UseCase {
    public final b3_2 g;
    public m_2 h;
    /** Whether this use case shares one stream among several (stream sharing). */
    public final boolean streamSharing;

    public UseCase(b3_2 config, boolean streamSharing) {
        this.g = config;
        this.streamSharing = streamSharing;
    }

    /** mergeConfigs: the camera default, then this use case's own options, then the extended config win. */
    public b3_2 m(CameraInfoAdapter cameraInfo, b3_2 extendedConfig, b3_2 cameraDefaultConfig) {
        Map<h_2, Object> merged = new LinkedHashMap<>();
        if (cameraDefaultConfig != null) {
            merged.putAll(cameraDefaultConfig.options);
        }
        merged.putAll(g.options);
        if (extendedConfig != null) {
            merged.putAll(extendedConfig.options);
        }
        return new b3_2(g.t(), merged);
    }
}

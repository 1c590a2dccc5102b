// Stand-in for CameraX's UseCase: its current config, its attached stream spec and config merging.
package app.usecase;

import java.util.LinkedHashMap;
import java.util.Map;

import app.adapter.CameraInfoAdapter;
import a0.ConfigOption;
import a0.StreamSpec;
import app.adapter.UseCaseConfigImpl;

public class UseCase {
    public final UseCaseConfigImpl currentConfig;
    public StreamSpec attachedStreamSpec;
    /** Whether this use case shares one stream among several (stream sharing). */
    public final boolean streamSharing;

    public UseCase(UseCaseConfigImpl config, boolean streamSharing) {
        this.currentConfig = config;
        this.streamSharing = streamSharing;
    }

    /** The camera default, then this use case's own options, then the extended config win. */
    public UseCaseConfigImpl mergeConfigs(CameraInfoAdapter cameraInfo, UseCaseConfigImpl extendedConfig, UseCaseConfigImpl cameraDefaultConfig) {
        // Ignores cameraInfo; CameraX also hands it to onMergeConfig and weighs option priorities.
        Map<ConfigOption, Object> merged = new LinkedHashMap<>();
        if (cameraDefaultConfig != null) {
            merged.putAll(cameraDefaultConfig.options);
        }
        merged.putAll(currentConfig.options);
        if (extendedConfig != null) {
            merged.putAll(extendedConfig.options);
        }
        return new UseCaseConfigImpl(currentConfig.getInputFormat(), merged);
    }
}

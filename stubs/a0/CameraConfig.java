// Stand-in for CameraX's CameraConfig: camera options, among them its extended use-case config factory.
package a0;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CameraConfig {
    public static final ConfigOption OPTION_USECASE_CONFIG_FACTORY = new ConfigOption("camerax.core.camera.useCaseConfigFactory", Object.class);

    public final Map<ConfigOption, Object> options = new LinkedHashMap<>();

    public Object retrieveOption(ConfigOption option, Object defaultValue) {
        return options.containsKey(option) ? options.get(option) : defaultValue;
    }
}

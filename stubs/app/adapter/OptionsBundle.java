// Stand-in for CameraX's OptionsBundle: an option to value map.
package app.adapter;

import java.util.LinkedHashMap;
import java.util.Map;

import a0.ConfigOption;

public class OptionsBundle implements AdapterConfig {
    public final Map<ConfigOption, Object> options = new LinkedHashMap<>();

    /** A copy of the given bundle. */
    public static OptionsBundle from(OptionsBundle config) {
        OptionsBundle copy = new OptionsBundle();
        copy.options.putAll(config.options);
        return copy;
    }

    public Object retrieveOption(ConfigOption option, Object defaultValue) {
        return options.containsKey(option) ? options.get(option) : defaultValue;
    }
}

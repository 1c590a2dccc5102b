// Stand-in for CameraX's ImageCaptureConfig: a use case's options and its input format.
package cameracore;

import java.util.LinkedHashMap;
import java.util.Map;

import a0.ConfigOption;

public final class CaptureConfig {
    public static final ConfigOption OPTION_BUFFER_FORMAT = new ConfigOption("camerax.core.imageCapture.bufferFormat", Integer.class);
    public static final ConfigOption OPTION_READER_PROVIDER = new ConfigOption("camerax.core.imageCapture.imageReaderProxyProvider", Object.class);

    public final Map<ConfigOption, Object> options = new LinkedHashMap<>();
    private final int inputFormat;

    public CaptureConfig(Map<ConfigOption, Object> options, int inputFormat) {
        this.options.putAll(options);
        this.inputFormat = inputFormat;
    }

    public Object retrieveOption(ConfigOption option, Object defaultValue) {
        return options.containsKey(option) ? options.get(option) : defaultValue;
    }

    /**
     * The input format is fixed when the stub is built; CameraX's ImageCaptureConfig reads it from
     * its options instead.
     */
    public int getInputFormat() {
        return inputFormat;
    }
}

// Stand-in for CameraX's ImageCaptureConfig: a use case's options and its input format.
package cameracore;

import java.util.LinkedHashMap;
import java.util.Map;

import a0.h_2;

public final class CaptureConfig {
    public static final h_2 OPTION_BUFFER_FORMAT = new h_2("camerax.core.imageCapture.bufferFormat", Integer.class);
    public static final h_2 OPTION_READER_PROVIDER = new h_2("camerax.core.imageCapture.imageReaderProxyProvider", Object.class);

    public final Map<h_2, Object> options = new LinkedHashMap<>();
    private final int inputFormat;

    public CaptureConfig(Map<h_2, Object> options, int inputFormat) {
        this.options.putAll(options);
        this.inputFormat = inputFormat;
    }

    public Object retrieveOption(h_2 option, Object defaultValue) {
        return options.containsKey(option) ? options.get(option) : defaultValue;
    }

    public int getInputFormat() {
        return inputFormat;
    }
}

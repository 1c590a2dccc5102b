// Stand-in for CameraX's UseCaseConfig: a use case's options (input format, stream use case, session options).
package app.adapter;

import java.util.LinkedHashMap;
import java.util.Map;

import a0.ConfigOption;

public final class UseCaseConfigImpl implements UseCaseConfig {
    public static final ConfigOption OPTION_SESSION_TYPE = new ConfigOption("camerax.core.useCase.sessionType", Integer.class);
    public static final ConfigOption OPTION_TARGET_FRAME_RATE = new ConfigOption("camerax.core.useCase.targetFrameRate", Object.class);
    public static final ConfigOption OPTION_IS_HIGH_SPEED = new ConfigOption("camerax.core.useCase.isHighSpeed", Boolean.class);
    /** OPTION_CAPTURE_TYPE (an app.capture.UseCaseType) */
    public static final ConfigOption CAPTURE_TYPE = new ConfigOption("camerax.core.useCase.captureType", Object.class);
    /** OPTION_PREVIEW_STABILIZATION_MODE */
    public static final ConfigOption PREVIEW_STABILIZATION_MODE = new ConfigOption("camerax.core.useCase.previewStabilizationMode", Integer.class);

    public final Map<ConfigOption, Object> options = new LinkedHashMap<>();
    private final int inputFormat;

    public UseCaseConfigImpl(int inputFormat, Map<ConfigOption, Object> options) {
        this.inputFormat = inputFormat;
        this.options.putAll(options);
    }

    @Override
    public Object retrieveOption(ConfigOption option, Object defaultValue) {
        return options.containsKey(option) ? options.get(option) : defaultValue;
    }

    /**
     * The input format is fixed when the object is built and is not read from the options map,
     * unlike CameraX, where getInputFormat reads the input-format option.
     */
    @Override
    public int getInputFormat() {
        return inputFormat;
    }

    @Override
    public SurfaceConfig.StreamUseCase getStreamUseCase() {
        return (SurfaceConfig.StreamUseCase) retrieveOption(SurfaceConfig.STREAM_USE_CASE, SurfaceConfig.DEFAULT_STREAM_USE_CASE);
    }

    /** 0 unspecified, 1 off, 2 on */
    public int getPreviewStabilizationMode() {
        return (Integer) retrieveOption(PREVIEW_STABILIZATION_MODE, 0);
    }
}

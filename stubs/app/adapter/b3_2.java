// Stand-in for CameraX's UseCaseConfig: a use case's options (input format, stream use case, session options).
package app.adapter;

import java.util.LinkedHashMap;
import java.util.Map;

import a0.h_2;

public final class b3_2 implements d2_2 {
    /** OPTION_SESSION_TYPE */
    public static final h_2 x = new h_2("camerax.core.useCase.sessionType", Integer.class);
    /** OPTION_TARGET_FRAME_RATE */
    public static final h_2 y = new h_2("camerax.core.useCase.targetFrameRate", Object.class);
    /** OPTION_IS_HIGH_SPEED */
    public static final h_2 z = new h_2("camerax.core.useCase.isHighSpeed", Boolean.class);
    /** OPTION_CAPTURE_TYPE (an app.capture.UseCaseType) */
    public static final h_2 CAPTURE_TYPE = new h_2("camerax.core.useCase.captureType", Object.class);
    /** OPTION_PREVIEW_STABILIZATION_MODE */
    public static final h_2 PREVIEW_STABILIZATION_MODE = new h_2("camerax.core.useCase.previewStabilizationMode", Integer.class);

    public final Map<h_2, Object> options = new LinkedHashMap<>();
    private final int inputFormat;

    public b3_2(int inputFormat, Map<h_2, Object> options) {
        this.inputFormat = inputFormat;
        this.options.putAll(options);
    }

    @Override
    public Object d(h_2 option, Object defaultValue) {
        return options.containsKey(option) ? options.get(option) : defaultValue;
    }

    @Override
    public int t() {
        return inputFormat;
    }

    @Override
    public u2_2.StreamUseCase k() {
        return (u2_2.StreamUseCase) d(u2_2.STREAM_USE_CASE, u2_2.e);
    }

    /** getPreviewStabilizationMode (0 unspecified, 1 off, 2 on) */
    public int y() {
        return (Integer) d(PREVIEW_STABILIZATION_MODE, 0);
    }
}

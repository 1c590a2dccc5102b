// Stand-in for CameraX's SurfaceConfig: configuration type, size class and stream use case of a surface.
package app.adapter;

import a0.ConfigOption;

public final class SurfaceConfig {
    /** The default stream use case. */
    public static final StreamUseCase DEFAULT_STREAM_USE_CASE = new StreamUseCase(0L);
    /** OPTION_STREAM_USE_CASE */
    public static final ConfigOption STREAM_USE_CASE = new ConfigOption("camerax.core.useCase.streamUseCase", StreamUseCase.class);

    public final int configType;
    public final int configSize;
    public final StreamUseCase streamUseCase;

    public SurfaceConfig(int configType, int configSize, StreamUseCase streamUseCase) {
        this.configType = configType;
        this.configSize = configSize;
        this.streamUseCase = streamUseCase;
    }

    /** A camera2 stream use case value. */
    public static final class StreamUseCase {
        private final long value;

        public StreamUseCase(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }
}

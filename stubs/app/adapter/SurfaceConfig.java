// Stand-in for CameraX's SurfaceConfig: configuration type, size class and stream use case of a surface.
package app.adapter;

import a0.ConfigOption;

public final class SurfaceConfig {
    /** The default stream use case. */
    public static final StreamUseCase e = new StreamUseCase(0L);
    /** OPTION_STREAM_USE_CASE */
    public static final ConfigOption STREAM_USE_CASE = new ConfigOption("camerax.core.useCase.streamUseCase", StreamUseCase.class);

    public final int a;
    public final int b;
    public final StreamUseCase c;

    public SurfaceConfig(int configType, int configSize, StreamUseCase streamUseCase) {
        this.a = configType;
        this.b = configSize;
        this.c = streamUseCase;
    }

    /** A camera2 stream use case value. */
    public static final class StreamUseCase {
        private final long value;

        public StreamUseCase(long value) {
            this.value = value;
        }

        public long a() {
            return value;
        }
    }
}

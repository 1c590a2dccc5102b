// Stand-in for CameraX's SurfaceConfig: configuration type, size class and stream use case of a surface.
package app.adapter;

import a0.h_2;

public final class u2_2 {
    /** The default stream use case. */
    public static final StreamUseCase e = new StreamUseCase(0L);
    /** OPTION_STREAM_USE_CASE */
    public static final h_2 STREAM_USE_CASE = new h_2("camerax.core.useCase.streamUseCase", StreamUseCase.class);

    public final int a;
    public final int b;
    public final StreamUseCase c;

    public u2_2(int configType, int configSize, StreamUseCase streamUseCase) {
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

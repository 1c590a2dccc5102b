// Stand-in for CameraX camera2's Camera2ImplConfig stream-use-case option.
package n;

import a0.ConfigOption;

public final class StreamUseCaseOption {
    public static final ConfigOption STREAM_USE_CASE_OPTION = new ConfigOption("camera2.cameraCaptureSession.streamUseCase", Long.class);

    private StreamUseCaseOption() {
    }
}

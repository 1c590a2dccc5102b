// Stand-in for CameraX camera2's Camera2ImplConfig stream-use-case option.
package n;

import a0.h_2;

public final class j1_2 {
    /** STREAM_USE_CASE_OPTION */
    public static final h_2 a = new h_2("camera2.cameraCaptureSession.streamUseCase", Long.class);

    private j1_2() {
    }
}

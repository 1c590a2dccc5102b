// Stand-in for CameraX's use-case type checks.
package app.checks;

import app.adapter.UseCaseConfigImpl;
import app.capture.UseCaseType;
import app.usecase.UseCase;

public final class UseCaseChecks {
    private UseCaseChecks() {
    }

    /** Whether the use case records video. */
    public static boolean isStreaming(UseCase useCase) {
        return useCase.currentConfig.retrieveOption(UseCaseConfigImpl.CAPTURE_TYPE, null) == UseCaseType.VIDEO_CAPTURE;
    }
}

// Stand-in for CameraX's capture-type lookup of a use case.
package m0;

import java.util.Collections;
import java.util.List;

import app.adapter.UseCaseConfigImpl;
import app.usecase.UseCase;

public final class CaptureTypes {
    private CaptureTypes() {
    }

    /** The capture types of the use case: the one its config names. */
    public static List<Object> getCaptureTypes(UseCase useCase) {
        return Collections.singletonList(useCase.currentConfig.retrieveOption(UseCaseConfigImpl.CAPTURE_TYPE, null));
    }
}

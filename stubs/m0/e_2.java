// Stand-in for CameraX's capture-type lookup of a use case.
package m0;

import java.util.Collections;
import java.util.List;

import app.adapter.b3_2;
import app.usecase.UseCase;

public final class e_2 {
    private e_2() {
    }

    /** The capture types of the use case: the one its config names. */
    public static List<Object> G(UseCase useCase) {
        return Collections.singletonList(useCase.g.d(b3_2.CAPTURE_TYPE, null));
    }
}

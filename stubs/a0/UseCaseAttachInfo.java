// Stand-in for CameraX UseCaseAttachState's UseCaseAttachInfo: a use case's configs and its attached/active flags.
package a0;

import java.util.List;

import app.adapter.UseCaseConfigImpl;
import app.adapter.SessionConfig;

public final class UseCaseAttachInfo {
    public final SessionConfig a;
    public final UseCaseConfigImpl b;
    public final StreamSpec c;
    public final List<?> d;
    /** attached */
    public boolean e;
    /** active */
    public boolean f;

    public UseCaseAttachInfo(SessionConfig sessionConfig, UseCaseConfigImpl useCaseConfig, StreamSpec streamSpec, List<?> captureTypes) {
        this.a = sessionConfig;
        this.b = useCaseConfig;
        this.c = streamSpec;
        this.d = captureTypes;
    }
}

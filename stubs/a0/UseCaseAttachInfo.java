// Stand-in for CameraX UseCaseAttachState's UseCaseAttachInfo: a use case's configs and its attached/active flags.
package a0;

import java.util.List;

import app.adapter.UseCaseConfigImpl;
import app.adapter.SessionConfig;

public final class UseCaseAttachInfo {
    public final SessionConfig sessionConfig;
    public final UseCaseConfigImpl useCaseConfig;
    public final StreamSpec streamSpec;
    public final List<?> captureTypes;
    public boolean attached;
    public boolean active;

    public UseCaseAttachInfo(SessionConfig sessionConfig, UseCaseConfigImpl useCaseConfig, StreamSpec streamSpec, List<?> captureTypes) {
        this.sessionConfig = sessionConfig;
        this.useCaseConfig = useCaseConfig;
        this.streamSpec = streamSpec;
        this.captureTypes = captureTypes;
    }
}

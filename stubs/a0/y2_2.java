// Stand-in for CameraX UseCaseAttachState's UseCaseAttachInfo: a use case's configs and its attached/active flags.
package a0;

import java.util.List;

import app.adapter.b3_2;
import app.adapter.l2_2;

public final class y2_2 {
    public final l2_2 a;
    public final b3_2 b;
    public final m_2 c;
    public final List<?> d;
    /** attached */
    public boolean e;
    /** active */
    public boolean f;

    public y2_2(l2_2 sessionConfig, b3_2 useCaseConfig, m_2 streamSpec, List<?> captureTypes) {
        this.a = sessionConfig;
        this.b = useCaseConfig;
        this.c = streamSpec;
        this.d = captureTypes;
    }
}

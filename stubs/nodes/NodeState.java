// Stand-in for an R8-merged CameraX class; camera role: CaptureNode (readers, input and the images it received).
package nodes;

import java.util.ArrayList;
import java.util.List;

public final class NodeState {
    public Object first;
    public Object second;
    public Object third;
    public final List<Object> images = new ArrayList<>();
    public final int kind;

    public NodeState(int kind, boolean flag) {
        this.kind = kind;
    }
}

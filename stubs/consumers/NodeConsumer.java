// Stand-in for CameraX CaptureNode's request-edge consumers (kind 5 camera, 6 virtual camera, 7 postview).
package consumers;

import nodes.NodeState;

public final class NodeConsumer {
    public final NodeState node;
    public final int kind;

    public NodeConsumer(NodeState node, int kind) {
        this.node = node;
        this.kind = kind;
    }
}

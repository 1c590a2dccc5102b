// Stand-in for CameraX CaptureNode's CameraCaptureCallback.
package camera2;

import androidx.camera.core.impl.CameraCaptureCallback;
import nodes.NodeState;

public final class NodeCaptureCallback extends CameraCaptureCallback {
    public final NodeState node;

    public NodeCaptureCallback(NodeState node) {
        this.node = node;
    }
}

// Stand-in for CameraX CaptureNode's reader listener: takes the next image and hands it to the node.
package listeners;

import app.adapter.ImageAvailableListener;
import nodes.NodeState;
import u.x0_2;
import u.y0_2;

public final class ImageListener implements ImageAvailableListener {
    private final NodeState node;

    public ImageListener(NodeState node) {
        this.node = node;
    }

    @Override
    public void onImageAvailable(x0_2 imageReader) {
        y0_2 image = imageReader.k();
        if (image != null) {
            synchronized (node.images) {
                node.images.add(image);
            }
        }
    }
}

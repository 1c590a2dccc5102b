// Stand-in for CameraX CaptureNode's reader listener: takes the next image and hands it to the node.
package listeners;

import app.adapter.ImageAvailableListener;
import nodes.NodeState;
import u.ImageReaderProxy;
import u.ImageProxy;

public final class ImageListener implements ImageAvailableListener {
    private final NodeState node;

    public ImageListener(NodeState node) {
        this.node = node;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReader) {
        ImageProxy image = imageReader.acquireNextImage();
        if (image != null) {
            synchronized (node.images) {
                node.images.add(image);
            }
        }
    }
}

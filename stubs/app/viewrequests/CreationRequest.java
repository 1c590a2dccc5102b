// Stand-in for Flutter's PlatformViewCreationRequest: what Dart asks for when it creates a platform view.
package app.viewrequests;

import app.views.CompositionMode;

import java.nio.ByteBuffer;

public class CreationRequest {
    public final int viewId;
    public final String viewType;
    public final double top;
    public final double left;
    public final double width;
    public final double height;
    public final int direction;
    public final CompositionMode mode;
    public final ByteBuffer params;

    public CreationRequest(int viewId, String viewType, double top, double left, double width, double height,
            int direction, CompositionMode mode, ByteBuffer params) {
        this.viewId = viewId;
        this.viewType = viewType;
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.direction = direction;
        this.mode = mode;
        this.params = params;
    }
}

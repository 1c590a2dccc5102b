// Stand-in for Flutter's PlatformViewResizeRequest: the new logical size of a platform view.
package app.views;

public class ResizeRequest {
    public final int viewId;
    public final double width;
    public final double height;

    public ResizeRequest(int viewId, double width, double height) {
        this.viewId = viewId;
        this.width = width;
        this.height = height;
    }
}

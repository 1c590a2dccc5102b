// Stand-in for CameraX's CaptureNode.In: the capture node's input description and surfaces.
package capture;

import android.util.Size;

import java.util.List;

import cameracore.ImmediateSurface;
import processing.Edge;

public final class CaptureNodeIn {
    public final Size size;
    public final int inputFormat;
    public final List<Integer> outputFormats;
    public final boolean isVirtualCamera;
    public final Edge requestEdge;
    public final Edge postviewRequestEdge;
    public ImmediateSurface surface;
    public ImmediateSurface secondarySurface;
    public ImmediateSurface postviewSurface;

    public CaptureNodeIn(Size size, int inputFormat, List<Integer> outputFormats, boolean isVirtualCamera,
            Edge requestEdge, Edge postviewRequestEdge) {
        this.size = size;
        this.inputFormat = inputFormat;
        this.outputFormats = outputFormats;
        this.isVirtualCamera = isVirtualCamera;
        this.requestEdge = requestEdge;
        this.postviewRequestEdge = postviewRequestEdge;
    }
}

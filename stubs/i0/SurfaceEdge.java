// Stand-in for CameraX's SurfaceEdge as its failure callback sees it: the targets it feeds.
package i0;

public final class SurfaceEdge {
    public final int targets;

    public SurfaceEdge(int targets) {
        this.targets = targets;
    }
}

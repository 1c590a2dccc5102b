// Stand-in for CameraX's SurfaceEdge as its failure callback sees it: the targets it feeds.
package i0;

public final class m_2 {
    public final int f;

    public m_2(int targets) {
        this.f = targets;
    }
}

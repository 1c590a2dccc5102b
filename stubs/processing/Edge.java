// Stand-in for CameraX's processing Edge: hands values to its consumer.
package processing;

public final class Edge {
    public Object consumer;
}

// Stand-in for the resource a failed analysis closes (CameraX's ImageProxy as a closeable).
package app.usecase;

public interface CloseableResource {
    void close();
}

// Stand-in for CameraX's CameraControl.OperationCanceledException.
package app.adapter;

public final class b1_2 extends Exception {
    public b1_2(String message) {
        super(message);
    }
}

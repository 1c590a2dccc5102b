// Stand-in for CameraX's CameraControl.OperationCanceledException.
package app.adapter;

public final class OperationCanceledException extends Exception {
    public OperationCanceledException(String message) {
        super(message);
    }
}

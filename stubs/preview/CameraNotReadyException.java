// Stand-in for the "camera not ready" error of the camera controller.
package preview;

public class CameraNotReadyException extends Exception {
    public CameraNotReadyException() {
        super("The camera is not ready");
    }
}

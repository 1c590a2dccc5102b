// Stand-in for CameraX's CameraUseCaseAdapter.CameraException.
package app.checks;

public final class CameraConfigException extends Exception {
    /**
     * Only a message constructor exists here; CameraX's exception can also be built without
     * arguments or from a cause.
     */
    public CameraConfigException(String message) {
        super(message);
    }
}

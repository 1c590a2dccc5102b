// Stand-in for CameraX's CameraCaptureCallback (receives capture results).
package androidx.camera.core.impl;

/**
 * CameraX's version has capture callbacks such as onCaptureCompleted; this one has none.
 */
public abstract class CameraCaptureCallback {
}

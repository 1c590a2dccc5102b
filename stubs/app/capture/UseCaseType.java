// Stand-in for CameraX's use-case capture types.
package app.capture;

public enum UseCaseType {
    IMAGE_CAPTURE, PREVIEW, VIDEO_CAPTURE
}

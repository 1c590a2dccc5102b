// Stand-in for the image a completed CameraX capture request hands on (type only).
package app.camera;

public final class ImageWrapper {
}

// Stand-in for a CameraX capture request listener.
package app.camera;

public interface RequestListener {
    void onRequestComplete(ImageWrapper imageWrapper);
}

// Stand-in for the engine's image-header callback: gets the size of an image once its header is decoded.
package app.imaging;

public interface HeaderListener {
    void onImageHeader(int width, int height);
}

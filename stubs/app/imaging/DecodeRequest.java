// Stand-in for Flutter's image-decoder request metadata (unused by the default decoder).
package app.imaging;

public class DecodeRequest {
}

// Stand-in for Flutter's default image decoder's header listener: decodes to software sRGB bitmaps and reports the size to the engine's listener (the decoder's delegate).
package app.imaging;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Size;

import app.platform.PlatformChannelHandler;

public class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    private final PlatformChannelHandler decoder;

    public HeaderDecodedListener(PlatformChannelHandler decoder) {
        this.decoder = decoder;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        Size size = info.getSize();
        HeaderListener listener = (HeaderListener) decoder.delegate;
        if (listener != null) {
            listener.onImageHeader(size.getWidth(), size.getHeight());
        }
    }
}

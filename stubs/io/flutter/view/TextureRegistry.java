// Stand-in for Flutter's TextureRegistry: the SurfaceProducer a plugin draws a texture into.
package io.flutter.view;

import android.view.Surface;

public interface TextureRegistry {
    interface SurfaceProducer {
        void setCallback(Callback callback);

        void setSize(int width, int height);

        Surface getSurface();

        /** Told when the producer's surface becomes available or is cleaned up. */
        interface Callback {
        }
    }
}

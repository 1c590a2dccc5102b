/*
 * Checks the preview hand-off to a Flutter texture. A stub SurfaceProducer records the size and
 * callback it is given, and serves a Surface whose release counts down a latch. attachSurface must
 * size the producer to the request, register a FlowMapper callback, and give the request that very
 * Surface. That Surface must then be released once the request lets it go.
 */
package camera;

import static org.junit.Assert.*;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.adapter.FlowMapper;
import app.camera.SurfaceRequest;
import app.plugin.PluginChannel;
import app.reflect.MultiCallback;
import io.flutter.view.TextureRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C4: MultiCallback.attachSurface hands the camera a Flutter texture's surface of the requested size. */
@RunWith(RobolectricTestRunner.class)
public class PreviewSurfaceTest {
    @Test
    public void previewDrawsIntoASurfaceOfTheRequestedSize() throws Exception {
        CountDownLatch released = new CountDownLatch(1);
        // Overriding release without calling super turns the release into a latch count that the
        // test can wait for.
        Surface texture = new Surface(new SurfaceTexture(0)) {
            @Override
            public void release() {
                released.countDown();
            }
        };
        // Single-slot arrays let the anonymous producer store values that the test reads
        // afterwards, because inner classes can only capture effectively final locals.
        int[] size = new int[2];
        Object[] callback = new Object[1];
        TextureRegistry.SurfaceProducer producer = new TextureRegistry.SurfaceProducer() {
            @Override
            public void setCallback(Callback c) {
                callback[0] = c;
            }

            @Override
            public void setSize(int width, int height) {
                size[0] = width;
                size[1] = height;
            }

            @Override
            public Surface getSurface() {
                return texture;
            }
        };
        SurfaceRequest request = new SurfaceRequest(new Size(1280, 720));
        new MultiCallback(new PluginChannel(), producer).attachSurface(request);
        assertEquals(1280, size[0]);
        assertEquals(720, size[1]);
        assertTrue(callback[0] instanceof FlowMapper);
        assertSame(texture, request.surface);

        // Once the camera is done with it, the surface is released on the request's executor.
        request.releaseSurface();
        // The wait is bounded at five seconds, so a release that never happens fails the test
        // instead of hanging it.
        assertTrue(released.await(5, TimeUnit.SECONDS));
    }
}

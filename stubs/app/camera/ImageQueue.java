// Stand-in for CameraX's MetadataImageReader: a reader over a plain image reader, passing each image it takes on.
package app.camera;

import android.view.Surface;

import androidx.camera.core.impl.CameraCaptureCallback;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.adapter.ImageAvailableListener;
import app.clash.support.SingletonProvider;
import app.reflect.MultiCallback;
import io.flutter.plugin.editing.j_2;
import u.ImageReaderProxy;
import u.ImageProxy;

public final class ImageQueue implements ImageReaderProxy {
    public final Object lock = new Object();
    /** Images the inner reader has announced and this reader has not taken yet. */
    public int pendingCount;
    /**
     * The capture callback ignores every capture result, so each image is passed on as soon as the
     * inner reader announces it. CameraX's MetadataImageReader instead pairs images with the
     * metadata of their capture results before passing them on.
     */
    public final CameraCaptureCallback captureCallback = new CameraCaptureCallback() {
    };
    public final j_2 reader;
    private final ArrayDeque<ImageProxy> images = new ArrayDeque<>();
    private ImageAvailableListener listener;
    private Executor listenerExecutor;

    public ImageQueue(int width, int height, int format, int maxImages) {
        reader = new j_2(width, height, format, maxImages);
        reader.setOnImageAvailableListener(new MultiCallback(this, 13), SingletonProvider.getPrimaryInstance());
    }

    /** Takes the next image from imageReader and tells this reader's listener. */
    public void process(ImageReaderProxy imageReader) {
        ImageAvailableListener target;
        Executor executor;
        synchronized (lock) {
            ImageProxy image = imageReader.acquireNextImage();
            if (image == null) {
                return;
            }
            pendingCount--;
            images.add(image);
            target = listener;
            executor = listenerExecutor;
        }
        if (target != null) {
            executor.execute(() -> target.onImageAvailable(this));
        }
    }

    @Override
    public ImageProxy acquireLatestImage() {
        synchronized (lock) {
            ImageProxy latest = images.pollLast();
            while (!images.isEmpty()) {
                images.poll().close();
            }
            return latest;
        }
    }

    @Override
    public ImageProxy acquireNextImage() {
        synchronized (lock) {
            return images.poll();
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            while (!images.isEmpty()) {
                images.poll().close();
            }
            reader.close();
        }
    }

    @Override
    public int getWidth() {
        return reader.getWidth();
    }

    @Override
    public int getHeight() {
        return reader.getHeight();
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    @Override
    public int getImageFormat() {
        return reader.getImageFormat();
    }

    @Override
    public int getMaxImages() {
        return reader.getMaxImages();
    }

    @Override
    public void clearOnImageAvailableListener() {
        synchronized (lock) {
            listener = null;
            listenerExecutor = null;
        }
    }

    @Override
    public void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor) {
        synchronized (lock) {
            this.listener = listener;
            this.listenerExecutor = executor;
        }
    }
}

// Stand-in for an R8-merged class. Flutter text-input role: TextInputPlugin.MinMax. Camera roles: CameraX's AndroidImageReaderProxy (a plain image reader whose
// frames come from the camera device stand-in through onFrame) and CameraX's ProcessingNode (executor + quirks).
package io.flutter.plugin.editing;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.view.Surface;

import androidx.camera.core.ImageInfo;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.adapter.DelegatingAdapter;
import app.adapter.ImageAvailableListener;
import u.ImageReaderProxy;
import u.ImageProxy;

public final class j_2 implements ImageReaderProxy {
    // ProcessingNode role
    private Executor executor;
    public DelegatingAdapter mQuirks;

    // Image reader role
    private int width;
    private int height;
    private int format;
    private int maxImages;
    private Surface surface;
    private final ArrayDeque<Frame> frames = new ArrayDeque<>();
    private ImageAvailableListener listener;
    private Executor listenerExecutor;
    private boolean closed;

    // Text input role (Flutter's TextInputPlugin.MinMax): widens minMax (minX, maxX, minY, maxY) to
    // cover points mapped through a column-major 4x4 transform.
    private boolean affine;
    private double[] matrix;
    private double[] minMax;

    public j_2(boolean affine, double[] matrix, double[] minMax) {
        this.affine = affine;
        this.matrix = matrix;
        this.minMax = minMax;
    }

    /** Maps (x, y) through the transform (with the perspective divide unless affine) and widens the bounds to it. */
    public void inspect(double x, double y) {
        double w = affine ? 1 : 1 / (matrix[3] * x + matrix[7] * y + matrix[15]);
        double tx = (matrix[0] * x + matrix[4] * y + matrix[12]) * w;
        double ty = (matrix[1] * x + matrix[5] * y + matrix[13]) * w;
        minMax[0] = Math.min(minMax[0], tx);
        minMax[1] = Math.max(minMax[1], tx);
        minMax[2] = Math.min(minMax[2], ty);
        minMax[3] = Math.max(minMax[3], ty);
    }

    /** ProcessingNode: runs image processing on the executor, with the device's quirks. */
    public j_2(Executor executor, CameraCharacteristics characteristics) {
        this.executor = executor;
        this.mQuirks = f0.DeviceQuirks.QUIRKS;
    }

    /** Image reader for frames of the given size and format, holding at most maxImages. */
    public j_2(int width, int height, int format, int maxImages) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.maxImages = maxImages;
    }

    /** The camera device writes a frame into the reader's surface; a full reader drops it. */
    public void onFrame(long timestamp) {
        ImageAvailableListener target;
        Executor executor;
        synchronized (this) {
            if (closed || frames.size() >= maxImages) {
                return;
            }
            frames.add(new Frame(width, height, format, timestamp));
            target = listener;
            executor = listenerExecutor;
        }
        if (target != null) {
            executor.execute(() -> target.onImageAvailable(this));
        }
    }

    @Override
    public synchronized ImageProxy acquireLatestImage() {
        Frame latest = frames.pollLast();
        while (!frames.isEmpty()) {
            frames.poll().close();
        }
        return latest;
    }

    @Override
    public synchronized ImageProxy acquireNextImage() {
        return frames.poll();
    }

    @Override
    public synchronized void close() {
        closed = true;
        // Queued frames are dropped without close(); on Android's ImageReader, images from a
        // closed reader throw IllegalStateException when used.
        frames.clear();
        if (surface != null) {
            surface.release();
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public synchronized Surface getSurface() {
        if (surface == null) {
            SurfaceTexture texture = new SurfaceTexture(0);
            texture.setDefaultBufferSize(width, height);
            surface = new Surface(texture);
        }
        return surface;
    }

    @Override
    public int getImageFormat() {
        return format;
    }

    @Override
    public int getMaxImages() {
        return maxImages;
    }

    @Override
    public synchronized void clearOnImageAvailableListener() {
        listener = null;
        listenerExecutor = null;
    }

    @Override
    public synchronized void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor) {
        this.listener = listener;
        this.listenerExecutor = executor;
    }

    /** One frame: the size and format asked of the reader and the time it was captured. */
    public static final class Frame implements ImageProxy {
        public final int width;
        public final int height;
        public final int format;
        public final long timestamp;
        public boolean closed;

        Frame(int width, int height, int format, long timestamp) {
            this.width = width;
            this.height = height;
            this.format = format;
            this.timestamp = timestamp;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public ImageInfo getImageInfo() {
            return () -> timestamp;
        }

        @Override
        public void close() {
            closed = true;
        }
    }
}

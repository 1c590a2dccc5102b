// Stand-in for CameraX's ZslControlImpl: keeps the latest images in a small ring buffer.
package app.capture;

import java.util.ArrayDeque;

import u.ImageProxy;

public final class ViewEntry {
    public final RingBuffer buffer = new RingBuffer(3);

    /** Holds at most capacity images; a full buffer closes its oldest image to take a new one. */
    public static final class RingBuffer {
        private final int capacity;
        public final ArrayDeque<ImageProxy> images = new ArrayDeque<>();

        public RingBuffer(int capacity) {
            this.capacity = capacity;
        }

        public synchronized void enqueue(ImageProxy image) {
            if (images.size() >= capacity) {
                images.poll().close();
            }
            images.add(image);
        }
    }
}

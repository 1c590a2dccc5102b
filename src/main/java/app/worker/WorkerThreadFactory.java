/*
 * Creates plain threads named `flutter-worker-N`, with N counting up from zero for each factory
 * instance.
 */
package app.worker;

import java.util.concurrent.ThreadFactory;

public final class WorkerThreadFactory implements ThreadFactory {

    public int threadCount;

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("flutter-worker-" + threadCount++);
        return thread;
    }
}

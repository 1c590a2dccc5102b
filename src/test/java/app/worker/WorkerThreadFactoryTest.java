/*
 * Checks that WorkerThreadFactory names each thread with a counter that starts at 0 and rises by
 * one per new thread.
 */
package app.worker;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

@RunWith(RobolectricTestRunner.class)
public class WorkerThreadFactoryTest {
    @Test
    public void namesThreadsInCreationOrder() {
        WorkerThreadFactory factory = new WorkerThreadFactory();
        assertEquals("flutter-worker-0", factory.newThread(() -> { }).getName());
        assertEquals("flutter-worker-1", factory.newThread(() -> { }).getName());
    }
}

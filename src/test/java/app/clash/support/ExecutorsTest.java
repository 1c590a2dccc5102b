/*
 * Tests that the primary SingletonProvider executor runs work on the calling thread. It also tests
 * that TaskExecutor.executeTask returns a Future that is completed through the completer handed to
 * the callback, or failed by what the callback throws.
 */
package app.clash.support;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.junit.Test;

@RunWith(RobolectricTestRunner.class)
public class ExecutorsTest {
    @Test
    public void primaryRunsInline() {
        // A one-element array lets the lambda record the thread, since a lambda cannot assign a
        // local variable.
        Thread[] ran = new Thread[1];
        SingletonProvider.getPrimaryInstance().execute(() -> ran[0] = Thread.currentThread());
        assertSame(Thread.currentThread(), ran[0]);
    }

    @Test
    public void executeTaskCompletesFromTheCompleterOrFailsOnAThrow() throws Exception {
        Future done = TaskExecutor.executeTask(completer -> {
            completer.set("value");
            // The returned "tag" is not the future's result; only completer.set decides that.
            return "tag";
        });
        assertEquals("value", done.get());

        Future failed = TaskExecutor.executeTask(completer -> {
            throw new IllegalStateException("attach failed");
        });
        ExecutionException e = assertThrows(ExecutionException.class, failed::get);
        // The thrown exception becomes the cause of the ExecutionException.
        assertTrue(e.getCause() instanceof IllegalStateException);
    }
}

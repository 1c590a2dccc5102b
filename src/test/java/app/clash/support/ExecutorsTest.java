package app.clash.support;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.junit.Test;

@RunWith(RobolectricTestRunner.class)
public class ExecutorsTest {
    @Test
    public void singletonsAreSharedAndPrimaryRunsInline() {
        assertSame(SingletonProvider.getPrimaryInstance(), SingletonProvider.getPrimaryInstance());
        assertSame(SingletonProvider.getSecondaryInstance(), SingletonProvider.getSecondaryInstance());
        assertSame(SingletonProvider.getTertiaryInstance(), SingletonProvider.getTertiaryInstance());
        Thread[] ran = new Thread[1];
        SingletonProvider.getPrimaryInstance().execute(() -> ran[0] = Thread.currentThread());
        assertSame(Thread.currentThread(), ran[0]);
    }

    @Test
    public void executeTaskCompletesFromTheCompleterOrFailsOnAThrow() throws Exception {
        Future done = TaskExecutor.executeTask(completer -> {
            completer.set("value");
            return "tag";
        });
        assertEquals("value", done.get());

        Future failed = TaskExecutor.executeTask(completer -> {
            throw new IllegalStateException("attach failed");
        });
        ExecutionException e = assertThrows(ExecutionException.class, failed::get);
        assertTrue(e.getCause() instanceof IllegalStateException);
    }
}

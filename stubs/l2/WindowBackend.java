// Stand-in for androidx.window's WindowBackend without OEM window extensions: a registered consumer gets the
// activity's layout at once, with no display features; b unregisters it.
package l2;

import android.app.Activity;

import androidx.window.layout.WindowLayoutInfo;

import app.util.ValueConsumer;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class WindowBackend {
    private final Map<ValueConsumer, Activity> consumers = new ConcurrentHashMap<>();

    public void a(Activity activity, Executor executor, ValueConsumer consumer) {
        consumers.put(consumer, activity);
        executor.execute(() -> consumer.accept(new WindowLayoutInfo(Collections.emptyList())));
    }

    public void b(ValueConsumer consumer) {
        consumers.remove(consumer);
    }
}

// Stand-in for androidx.window's WindowBackend without OEM window extensions: a registered consumer gets the
// activity's layout at once, with no display features.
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

    public void registerLayoutChangeCallback(Activity activity, Executor executor, ValueConsumer consumer) {
        consumers.put(consumer, activity);
        executor.execute(() -> consumer.accept(new WindowLayoutInfo(Collections.emptyList())));
    }

    public void unregisterLayoutChangeCallback(ValueConsumer consumer) {
        consumers.remove(consumer);
    }
}

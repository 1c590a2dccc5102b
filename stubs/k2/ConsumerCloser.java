// Stand-in for an R8-merged androidx.window lambda; kind 0: on close, unregisters the consumer from the tracker's backend.
package k2;

import app.util.ValueConsumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ConsumerCloser implements Function0<Unit> {
    private final WindowInfoTracker tracker;
    private final ValueConsumer consumer;

    public ConsumerCloser(WindowInfoTracker tracker, ValueConsumer consumer, int kind) {
        this.tracker = tracker;
        this.consumer = consumer;
    }

    @Override
    public Unit invoke() {
        tracker.windowBackend.unregisterLayoutChangeCallback(consumer);
        return Unit.INSTANCE;
    }
}

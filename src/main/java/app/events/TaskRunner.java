/*
 * Collects flow values for one of six consumers, chosen by tag, with payload cast to that
 * consumer's type: 0 mirrors a run state onto a quick-settings tile, 1 publishes service
 * connection changes into a session, 2 forwards values to a ValueConsumer, 3 refreshes a data
 * store, 4 dispatches service events, and any other tag toggles the core's suspended state from
 * screen-on flags. Each branch returns Unit, except that the data-store refresh passes back the
 * suspension marker so collection waits for it.
 */
package app.events;

import android.os.IBinder;
import android.os.PowerManager;
import android.service.quicksettings.Tile;

import com.follow.clash.core.Core;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.datastore.DataStoreEmpty;
import app.datastore.DataStoreHolder;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import app.reflect.Unreachable;
import app.retry.ServiceSession;
import app.service.EventDispatcher;
import app.service.IdleObserver;
import app.retry.ServiceEvent;
import app.util.ValueConsumer;

public final class TaskRunner implements FlowCollector {

    /**
     * Any value outside 0 to 4 selects the screen-state branch.
     */
    public final int tag;

    public final Object payload;

    public TaskRunner(Object payload, int tag) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object target = this.payload;
        Unit unitResult = Unit.INSTANCE;
        switch (this.tag) {
            case 0:
                RunState state = (RunState) value;
                com.follow.clash.TileService service = (com.follow.clash.TileService) target;
                int tileId = com.follow.clash.TileService.TILE_ID;
                // With no tile, the new state is dropped.
                if (service.getQsTile() != null) {
                    Tile tile = service.getQsTile();
                    int tileState;
                    // Maps to Tile constants: START is STATE_ACTIVE (2), PENDING is
                    // STATE_UNAVAILABLE (0), STOP is STATE_INACTIVE (1).
                    switch (state) {
                        case START:
                            tileState = 2;
                            break;
                        case PENDING:
                            tileState = 0;
                            break;
                        case STOP:
                            tileState = 1;
                            break;
                        default:
                            Unreachable.fail();
                            return null;
                    }
                    tile.setState(tileState);
                    // updateTile is needed for the new state to show.
                    service.getQsTile().updateTile();
                }
                return unitResult;
            case 1:
                Pair connection = (Pair) value;
                ServiceSession session = (ServiceSession) target;
                IBinder binder = (IBinder) connection.getFirst();
                Object message = connection.getSecond();
                MutableStateFlow sessionFlow = session.state;
                // A null binder is a failed or lost connection. The session is stopped first (which
                // clears the state), then the null session is published, so waiters see it and it
                // stays; then the callback is told. The started flag is cleared last.
                if (binder != null) {
                    // A live binder is turned into the service interface by session.listener and
                    // published paired with the same message.
                    Pair connected = new Pair(session.listener.invoke(binder), message);
                    sessionFlow.getClass();
                    sessionFlow.setValue(connected);
                } else {
                    session.stop();
                    Pair disconnected = new Pair(null, message);
                    sessionFlow.getClass();
                    sessionFlow.setValue(disconnected);
                    Function1 callback = session.serviceCallback;
                    if (callback != null) {
                        callback.invoke(message);
                    }
                    session.started.set(false);
                }
                return unitResult;
            case 2:
                ((ValueConsumer) target).accept(value);
                return unitResult;
            case 3:
                Unit info = (Unit) value;
                DataStoreHolder repository = (DataStoreHolder) target;
                // A store whose state is DataStoreEmpty is not refreshed.
                if (!(repository.stateFlow.getValue() instanceof DataStoreEmpty)) {
                    Object refreshResult = DataStoreHolder.refresh(repository, true, continuation);
                    return refreshResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? refreshResult : unitResult;
                }
                return unitResult;
            case 4:
                Pair evt = (Pair) value;
                // Only the first element of the pair is used; the second is ignored. getClass
                // throws on a null event before dispatch.
                ServiceEvent event = (ServiceEvent) evt.getFirst();
                EventDispatcher dispatcher = (EventDispatcher) target;
                event.getClass();
                EventDispatcher.dispatch(dispatcher, event);
                return unitResult;
            default:
                Boolean screenOn = (Boolean) value;
                IdleObserver observer = (IdleObserver) target;
                // Screen on always lifts suspension.
                if (screenOn.booleanValue()) {
                    Core.INSTANCE.suspended(false);
                    return unitResult;
                }
                Core core = Core.INSTANCE;
                PowerManager manager = observer.context.getSystemService(PowerManager.class);
                // Screen off suspends only when the device is in idle (Doze) mode; if no
                // PowerManager is available it suspends anyway.
                core.suspended(manager != null ? manager.isDeviceIdleMode() : true);
                return unitResult;
        }
    }
}

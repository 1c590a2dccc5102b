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

/**
 * Collector whose behavior is picked by tag: 0 drives the quick-settings tile, 1 updates a
 * ServiceSession, 2 forwards to a ValueConsumer, 3 refreshes a DataStoreHolder, 4 dispatches a
 * ServiceEvent, and any other tag drives Core suspension. The payload is cast to the matching
 * receiver type, so a mismatched tag and payload throws ClassCastException.
 */
public final class TaskRunner implements FlowCollector {

    public final int tag;

    public final Object payload;

    public TaskRunner(Object payload, int tag) {
        this.tag = tag;
        this.payload = payload;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int i = this.tag;
        Object target = this.payload;
        Unit unitResult = Unit.INSTANCE;
        switch (i) {
            case 0:
                RunState state = (RunState) value;
                com.follow.clash.TileService service = (com.follow.clash.TileService) target;
                int tileId = com.follow.clash.TileService.TILE_ID;
                // getQsTile can be null when the tile is not attached, in which case the state is
                // dropped and nothing is retried.
                if (service.getQsTile() != null) {
                    Tile tile = service.getQsTile();
                    int tileState;
                    switch (state) {
                        // The numbers are the Tile state constants: START maps to active (2),
                        // PENDING to unavailable (0) and STOP to inactive (1).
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
                    service.getQsTile().updateTile();
                }
                return unitResult;
            case 1:
                Pair result = (Pair) value;
                ServiceSession server = (ServiceSession) target;
                IBinder binder = (IBinder) result.getFirst();
                Object message = result.getSecond();
                MutableStateFlow sessionFlow = server.state;
                // A null binder is a failed or lost connection. The session is stopped first (which
                // clears the state), then the null session is published, so waiters see it and it
                // stays; then the callback is told. The started flag is cleared last.
                if (binder != null) {
                    Pair state2 = new Pair(server.listener.invoke(binder), message);
                    sessionFlow.getClass();
                    sessionFlow.setValue(state2);
                } else {
                    server.stop();
                    Pair state3 = new Pair(null, message);
                    sessionFlow.getClass();
                    sessionFlow.setValue(state3);
                    Function1 callback = server.serviceCallback;
                    if (callback != null) {
                        ((Function1) callback).invoke(message);
                    }
                    server.started.set(false);
                }
                return unitResult;
            case 2:
                ((ValueConsumer) target).accept(value);
                return unitResult;
            case 3:
                Unit info = (Unit) value;
                DataStoreHolder repository = (DataStoreHolder) target;
                if (!(repository.stateFlow.getValue() instanceof DataStoreEmpty)) {
                    // Refresh only runs once the store holds a non-empty value. A suspension
                    // marker from refresh must be returned unchanged so the caller suspends.
                    Object typed = DataStoreHolder.refresh(repository, true, continuation);
                    return typed == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? typed : unitResult;
                }
                return unitResult;
            case 4:
                Pair evt = (Pair) value;
                ServiceEvent event = (ServiceEvent) evt.getFirst();
                EventDispatcher dispatcher = (EventDispatcher) target;
                // getClass throws NullPointerException on a null event before anything is
                // dispatched.
                event.getClass();
                EventDispatcher.dispatch(dispatcher, event);
                return unitResult;
            default:
                Boolean state2 = (Boolean) value;
                IdleObserver implTask = (IdleObserver) target;
                // true always resumes the core. false suspends it only while the device is in
                // doze, and it counts as idle when PowerManager is unavailable.
                if (state2.booleanValue()) {
                    Core.INSTANCE.suspended(false);
                    return unitResult;
                }
                Core impl = Core.INSTANCE;
                PowerManager manager = (PowerManager) implTask.context.getSystemService(PowerManager.class);
                impl.suspended(manager != null ? manager.isDeviceIdleMode() : true);
                return unitResult;
        }
    }
}

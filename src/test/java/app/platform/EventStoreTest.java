/*
 * Exercises the SQLite-backed event store under Robolectric. Rows are written straight into its
 * transport_contexts and events tables. The store's cleanup and the work initializer are then run,
 * and their effects are read back from the database and from the shadow AlarmManager. Both tests
 * obtain their store through the same factory chain in storeFactory, and Robolectric gives each
 * test its own application, so rows from one test never reach the other.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.adapter.ValueHolder;
import app.provider.InstanceProvider;
import app.secure.StorageHelper;

import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The store factory: PlatformBridge.get over the schema-manager factory over the context. */
    private PlatformBridge storeFactory() {
        return new PlatformBridge(new PlatformChannelHandler((InstanceProvider) () -> context, 19), 19);
    }

    /**
     * Inserts a context row with priority 0 and returns its row id, which insertEvent then uses as
     * context_id. insertOrThrow makes a rejected insert fail the test at once instead of returning
     * -1.
     */
    private static long insertContext(SQLiteDatabase db, String backend) {
        ContentValues values = new ContentValues();
        values.put("backend_name", backend);
        values.put("priority", 0);
        return db.insertOrThrow("transport_contexts", null, values);
    }

    /**
     * Only context_id and timestamp_ms are set, so every other column of events must accept its
     * default for the insert to succeed.
     */
    private static void insertEvent(SQLiteDatabase db, long contextId, long timestampMs) {
        ContentValues values = new ContentValues();
        values.put("context_id", contextId);
        values.put("timestamp_ms", timestampMs);
        db.insertOrThrow("events", null, values);
    }

    @Test
    public void cleanUpDeletesOnlyEventsOlderThanTheCleanupAge() {
        v3.SQLiteEventStore store = (v3.SQLiteEventStore) storeFactory().get();
        SQLiteDatabase db = store.getDb();
        long contextId = insertContext(db, "backend");
        long now = System.currentTimeMillis();
        // One event lies a minute past the cleanup age and one a minute inside it, and that margin
        // keeps the split stable while the clock moves. With age A, the rows sit at now-A-60000
        // and now-60000, and only the first is older than now-A.
        insertEvent(db, contextId, now - v3.EventStoreConfig.DEFAULT.eventCleanUpAge - 60_000);
        insertEvent(db, contextId, now - 60_000);

        // The test expects this call on the bridge wrapping the store to answer 1 and to leave
        // exactly one row in events, the younger one.
        assertEquals(1, new PlatformBridge(store, 19).s());
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "events"));
    }

    @Test
    public void workInitializerSchedulesOnlyContextsThatHaveEvents() {
        PlatformBridge stores = storeFactory();
        Executor direct = Runnable::run;
        // A direct executor runs submitted work on the calling thread, so any alarm exists by the
        // time execute returns and no waiting is needed.
        StorageHelper factory = new StorageHelper((inject.Provider) () -> direct, stores,
                new PlatformChannelHandler(new ValueHolder(context), 4), stores, 19, false);
        StorageHelper initializer = (StorageHelper) factory.get();
        SQLiteDatabase db = ((v3.SQLiteEventStore) initializer.second).getDb();
        insertEvent(db, insertContext(db, "with-events"), System.currentTimeMillis());
        // A context with no events is the negative case and must not receive an alarm.
        insertContext(db, "without-events");

        new PlatformChannelHandler(initializer, 19).execute();

        // Exactly one alarm is expected, and the backendName query parameter of its saved intent
        // names the context that had an event.
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals("with-events", shadowOf(alarms.get(0).operation).getSavedIntent().getData().getQueryParameter("backendName"));
    }
}

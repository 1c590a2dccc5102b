// Stand-in for datatransport's SQLiteEventStore: the event database of a schema manager, with its clocks
// (wallClock, monotonicClock) and config.
package v3;

import android.database.sqlite.SQLiteDatabase;

import app.storage.EventStore;

public class SQLiteEventStore implements EventStore {
    public final d5.WallTimeClock wallClock;
    public final b4.UptimeClock monotonicClock;
    public final EventStoreConfig config;
    private final SchemaManager schemaManager;

    public SQLiteEventStore(d5.WallTimeClock wallClock, b4.UptimeClock uptimeClock, EventStoreConfig config, SchemaManager schemaManager) {
        this.wallClock = wallClock;
        this.monotonicClock = uptimeClock;
        this.config = config;
        this.schemaManager = schemaManager;
    }

    public SQLiteDatabase getDb() {
        return schemaManager.getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return getDb();
    }
}

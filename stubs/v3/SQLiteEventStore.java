// Stand-in for datatransport's SQLiteEventStore: the event database of a schema manager, with its clocks
// (U wall time, V uptime) and config (W).
package v3;

import android.database.sqlite.SQLiteDatabase;

import app.storage.EventStore;

public class SQLiteEventStore implements EventStore {
    public final d5.WallTimeClock U;
    public final b4.UptimeClock V;
    public final EventStoreConfig W;
    private final SchemaManager schemaManager;

    public SQLiteEventStore(d5.WallTimeClock wallClock, b4.UptimeClock uptimeClock, EventStoreConfig config, SchemaManager schemaManager) {
        this.U = wallClock;
        this.V = uptimeClock;
        this.W = config;
        this.schemaManager = schemaManager;
    }

    public SQLiteDatabase a() {
        return schemaManager.getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return a();
    }
}

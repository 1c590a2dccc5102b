// Stand-in for datatransport's SQLiteEventStore: the event database of a schema manager, with its clocks
// (U wall time, V uptime) and config (W).
package v3;

import android.database.sqlite.SQLiteDatabase;

import app.storage.EventStore;

public class f implements EventStore {
    public final d5.e_2 U;
    public final b4.h_2 V;
    public final a_2 W;
    private final h_2 schemaManager;

    public f(d5.e_2 wallClock, b4.h_2 uptimeClock, a_2 config, h_2 schemaManager) {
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

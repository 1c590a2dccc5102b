// Stand-in for datatransport's cursor readers: CONTEXTS reads rows of (_id, backend_name, priority, extras).
package app.storage;

import android.database.Cursor;

import app.transport.TransportContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class RowMappers {
    public static final Function<Cursor, List<TransportContext>> CONTEXTS = cursor -> {
        List<TransportContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            contexts.add(new TransportContext(cursor.getString(1), cursor.getInt(2), cursor.getString(3)));
        }
        return contexts;
    };

    private RowMappers() {
    }
}

// Stand-in for datatransport's event store as the scheduling code sees it: its database and the cursor helper.
package app.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Function;

public interface EventStore extends scheduling.Dependency {
    SQLiteDatabase getDatabase();

    /** Maps the cursor and closes it, also when the mapper throws. */
    static <T> T withCursor(Cursor cursor, Function<Cursor, T> mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}

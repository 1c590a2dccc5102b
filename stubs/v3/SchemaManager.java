// Stand-in for datatransport's SchemaManager as the event store uses it: the database it opens.
package v3;

import android.database.sqlite.SQLiteDatabase;

public interface SchemaManager {
    SQLiteDatabase getWritableDatabase();
}

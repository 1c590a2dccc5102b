package datastore

import androidx.datastore.core.DataMigration
import app.secure.StorageHelper

/**
 * The migrations of StorageHelper kind 11, run as one block under the store's file lock: each one
 * that applies transforms the data, the result is written once, then the applied ones clean up.
 * The migrations are dropped once they all succeeded; the result is the data at the current
 * version.
 */
class MigrationBlock(private val store: Store, private val init: StorageHelper, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        // The migrations start from the value the store currently holds on disk.
        val start = (Store.readState(store, true) as k1.Data).value
        var current = start
        val applied = ArrayList<DataMigration<Any?>>()
        for (migration in init.third as List<DataMigration<Any?>>? ?: emptyList()) {
            if (migration.shouldMigrate(current)) {
                applied.add(migration)
                current = migration.migrate(current)
            }
        }
        // The comparison uses equals, so a migration that yields equal data causes no write.
        if (current != start) {
            store.writeData(current, false)
        }
        var cleanUpFailure: Throwable? = null
        // Clean-up runs only after the migrated data is written. Every migration gets its turn
        // even when an earlier one fails.
        for (migration in applied) {
            try {
                migration.cleanUp()
            } catch (e: Throwable) {
                val first = cleanUpFailure
                // The first failure is thrown, and later ones are attached to it as suppressed.
                if (first == null) cleanUpFailure = e else first.addSuppressed(e)
            }
        }
        cleanUpFailure?.let { throw it }
        // Reached only when every clean-up succeeded. After a failure the migrations are kept and
        // run again on the next init.
        init.third = null
        return k1.Data(current, store.coordinator().getVersion())
    }
}

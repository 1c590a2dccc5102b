package k1

import app.datastore.DataStoreHolder

/**
 * Suspend blocks of the store's data flow, picked by kind: 0 registers a collector (the onStart
 * action), 2 reads the current state (run in the store's scope).
 */
class DataFlowBlock(private val store: DataStoreHolder, @Suppress("UNUSED_PARAMETER") completion: Any?, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? =
        when (kind) {
            // Kind 0 counts a new collector; every other kind reads the current state.
            0 -> store.incrementCollector()
            else -> store.readState(false)
        }
}

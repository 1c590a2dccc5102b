package k1

import kotlinx.coroutines.flow.FlowCollector
import app.datastore.DataStoreHolder

/** The data flow's onCompletion action: the collector is gone, whatever the cause. */
class DataFlowCompletion(private val store: DataStoreHolder, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {
        // Runs on normal end, failure and cancellation alike, so the collector count stays
        // balanced.
        store.decrementCollector()
    }
}

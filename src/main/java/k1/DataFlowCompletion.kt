package k1

import kotlinx.coroutines.flow.FlowCollector

/** The data flow's onCompletion action: the collector is gone, whatever the cause. */
class DataFlowCompletion(private val store: b0_2, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {
        store.decrementCollector()
    }
}

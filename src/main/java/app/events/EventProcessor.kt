package app.events

import kotlinx.coroutines.sync.Mutex

/** One step of an event chain: says whether it takes a value, and transforms it. */
interface EventProcessor {
    fun canProcess(value: Any?): Boolean

    suspend fun process(value: Any?): Any?
}

/** Images held by the platform cache, handed to one receiver at a time. */
class PlatformCachedImage(val images: List<Any?>)

/** Serializes access to the platform image cache. */
val imageCacheMutex = Mutex()

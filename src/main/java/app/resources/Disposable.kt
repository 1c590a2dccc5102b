package app.resources

import kotlinx.coroutines.sync.Mutex

/** Something holding resources until disposed (released by IconLoader.releaseAll). */
interface Disposable {
    fun dispose()
}

object DisposableRegistry {
    /**
     * Mutex is not reentrant, so a holder must not lock it again.
     */
    val lock = Mutex()
}

package app.events

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

/** Run state of the core: start and stop hold the mutex; startTime is 0 while stopped. */
object VpnPlugin {
    val mutex = Mutex()

    @Volatile
    var startTime = 0L

    val runState = MutableStateFlow(RunState.STOP)
}

package app.events

import app.adapter.DelegatingAdapter
import app.ipc.ServiceInterface
import app.secure.StorageHelper
import com.follow.clash.service.models.VpnOptions
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow

/**
 * Suspend blocks that EventTask starts, picked by kind: 0 starts a service; 4 collects a channel flow into the
 * producer it is run with; 10 drains the queue of a write actor (StorageHelper kind 12) for as
 * long as messages were counted in.
 */
@Suppress("UNCHECKED_CAST")
class ServiceStarter(private val target: Any?, @Suppress("UNUSED_PARAMETER") completion: Any?, private val kind: Int) : suspend (Any?) -> Any? {
    // Kind 0 (EventTask 0): starts the connected service with the options.
    constructor(service: Any?, completion: Any?, options: VpnOptions) : this(Pair(service, options), completion, 0)

    override suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            // The target must be the service and options pair built by the secondary constructor.
            0 -> (target as Pair<*, *>).let { (it.first as ServiceInterface).start(it.second as VpnOptions) }
            4 -> {
                // The scope passed in must be the ProducerScope, and send suspends while its
                // channel is full.
                val producer = scope as ProducerScope<Any?>
                (target as Flow<Any?>).collect { producer.send(it) }
            }
            else -> {
                // Every kind other than 0 and 4 lands here and needs a StorageHelper target.
                val actor = target as StorageHelper
                val remaining = (actor.fourth as DelegatingAdapter).delegate as AtomicInteger
                // Only started by the sender that counted the first pending message.
                check(remaining.get() > 0)
                do {
                    // A cancelled scope stops the loop even with messages left; the completion
                    // callback fails them.
                    (actor.first as CoroutineScope).ensureActive()
                    (actor.second as suspend (Any?) -> Unit)((actor.third as Channel<Any?>).receive())
                } while (remaining.decrementAndGet() != 0)
            }
        }
        return Unit
    }
}

// Stand-in for an R8-merged androidx.window lambda; kind 2: a layout consumer that offers each value to the flow's channel.
package i0

import app.util.ValueConsumer
import kotlinx.coroutines.channels.ProducerScope

class LayoutConsumer(private val target: Any?, private val kind: Int) : ValueConsumer {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as ProducerScope<Any?>).trySend(value)
    }
}

// Own copy of kotlinx.coroutines' internal ProducerCoroutine.
package g9

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * A producer over [buffer]: the block started by [start] sends into it, the consumer receives from
 * it. The buffer closes when the block ends (with its failure, if any); a consumer that cancels
 * the buffer cancels the block too.
 */
class ProducerCoroutine(context: CoroutineContext, private val buffer: Channel<Any?>) :
    ProducerScope<Any?>, SendChannel<Any?> by buffer, ReceiveChannel<Any?> by buffer {
    /**
     * A child of the context's job, so cancelling the parent cancels the producer.
     */
    private val job = Job(context[Job])

    /**
     * Adding job replaces any Job in the context, so coroutines launched here become its children.
     */
    override val coroutineContext: CoroutineContext = context + job

    override val channel: SendChannel<Any?>
        get() = this

    /** Starts [block] with [receiver] as its producer scope. */
    fun start(start: CoroutineStart, receiver: ProducerScope<Any?>, block: suspend (Any?) -> Any?) {
        CoroutineScope(coroutineContext).launch(start = start) {
            try {
                block(receiver)
                // The buffer closes normally only when the block returns; the consumer then sees
                // the end of the stream.
                buffer.close()
            } catch (e: Throwable) {
                // The consumer receives the block's failure when it reads past the buffered
                // values.
                buffer.close(e)
            }
        }
        // complete() lets the job finish once its launched child finishes; it does not cancel the
        // block.
        job.complete()
    }

    override fun cancel(cause: kotlinx.coroutines.CancellationException?) {
        // The buffer is cancelled first, so a block suspended in send wakes up with the
        // cancellation.
        buffer.cancel(cause)
        job.cancel(cause)
    }
}

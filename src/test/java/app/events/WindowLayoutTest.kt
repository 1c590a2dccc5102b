/*
 * Checks that a callbackFlow built from the window layout task hands the activity's layout to a
 * consumer: exactly one layout arrives, and for a plain activity it has no display features. The
 * casts fit the task and the runner to the flow builder and collector types. take(1) ends the flow
 * after the first layout so the blocking test returns.
 */
package app.events

import android.app.Activity
import androidx.window.layout.WindowLayoutInfo
import app.util.ValueConsumer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WindowLayoutTest {
    @Test
    fun layoutFlowHandsTheActivityLayoutToTheConsumer() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val tracker = k2.WindowInfoTracker(l2.WindowBackend())
        val received = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        val layouts = callbackFlow(EventTask(tracker, activity, 8) as suspend ProducerScope<Any?>.() -> Unit)

        @Suppress("UNCHECKED_CAST")
        layouts.take(1).collect(TaskRunner(ValueConsumer { received.add(it) }, 2) as FlowCollector<Any?>)

        assertEquals(1, received.size)
        assertTrue((received[0] as WindowLayoutInfo).displayFeatures.isEmpty())
    }
}

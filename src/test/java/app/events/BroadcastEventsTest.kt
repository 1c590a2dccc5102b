/*
 * Checks two broadcast paths under Robolectric. First, service events sent as broadcasts reach a
 * fake Dart messenger as decoded method calls until the listening job is cancelled. Second, the
 * web view activity finishes only on its close action. The first test needs a fixed order: it
 * waits for the receiver to be registered before sending, and for both calls to be recorded before
 * cancelling.
 */
package app.events

import android.content.Intent
import android.os.Looper
import app.clash.support.SupportUtils
import app.components.ComponentFactory
import app.messaging.MessageHandler
import app.messaging.Messenger
import app.messaging.MethodCodec
import app.messaging.QueueOptions
import app.messaging.Reply
import app.retry.AppScope
import app.retry.ServiceEvent
import app.secure.StorageHelper
import app.service.EventDispatcher
import io.flutter.plugins.urllauncher.WebViewActivity
import java.nio.ByteBuffer
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BroadcastEventsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun serviceBroadcastsReachDartAsEventCallsUntilTheFlowCloses() {
        // Each entry is the decoded call's primary and secondary part, which the assertion expects
        // to be "event" and the event name.
        val calls = ArrayList<Pair<Any?, Any?>>()
        val dart = object : Messenger {
            // The two-argument send forwards with a null reply, so calls through either overload
            // are recorded.
            override fun send(channel: String, message: ByteBuffer) = send(channel, message, null)
            override fun send(channel: String, message: ByteBuffer, reply: Reply?) {
                val call = MethodCodec.INSTANCE.decodeMethodCall(message)
                calls.add(Pair(call.primary, call.secondary))
            }
            override fun setMessageHandler(channel: String, handler: MessageHandler?) {}
            override fun setMessageHandler(channel: String, handler: MessageHandler?, taskQueue: ComponentFactory?) {}
            override fun makeBackgroundTaskQueue(options: QueueOptions?): ComponentFactory? = null
        }
        val listening = EventDispatcher(StorageHelper(dart, "service")).listen(AppScope.INSTANCE, app)
        val action = SupportUtils.getBroadcastAction(ServiceEvent.SERVICE_CREATED)
        // A broadcast sent before its receiver is registered would not be delivered, so this idles
        // the main looper until a receiver for the action exists.
        settle { shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction(action) } }
        SupportUtils.sendBroadcastAction(ServiceEvent.SERVICE_CREATED)
        SupportUtils.sendBroadcastAction(ServiceEvent.SERVICE_DESTROYED)
        // Delivery goes through the main looper, so the test waits until both calls are recorded
        // before comparing their order.
        settle { calls.size == 2 }
        assertEquals(listOf(Pair("event", "SERVICE_CREATED"), Pair("event", "SERVICE_DESTROYED")), calls)

        // Cancelling the job returned by listen is what the last checks expect to remove the
        // receiver; settle gives the main looper time to process the unregistration.
        listening.cancel()
        settle { shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction(action) } }
        assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction(action) })
    }

    @Test
    fun webViewClosesOnTheCloseAction() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        // An unrelated action must leave the activity running; idling the main looper delivers the
        // broadcast before the check.
        app.sendBroadcast(Intent("other action"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!activity.isFinishing)
        app.sendBroadcast(Intent("close action"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}

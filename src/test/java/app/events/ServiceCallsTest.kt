/*
 * Drives service tasks against a fake service that records each call into a shared list. session
 * builds a service session whose state pairs a service with a message; a null service stands for a
 * lost connection, and the message becomes the error text. The tests cover forwarding options and
 * notification params, stopping the core and resetting run state, and stopping the remote proxy
 * connection. They also cover call waiting until a service appears, and the start and stop intents
 * along with the poller's ticks.
 */
package app.events

import android.content.Intent
import app.clash.support.SupportUtils
import app.ipc.IEventInterface
import app.ipc.ServiceInterface
import app.model.ServiceRequest
import app.remote.ProxyCallback
import app.remote.ProxyPlugin
import app.retry.ServiceCommand
import app.retry.ServiceSession
import com.follow.clash.core.Core
import com.follow.clash.core.InvokeInterface
import com.follow.clash.service.models.NotificationParams
import com.follow.clash.service.models.VpnOptions
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceCallsTest {
    /**
     * JUnit creates a fresh test instance per test, so entries recorded by one test don't carry
     * into the next.
     */
    private val calls = ArrayList<Any?>()

    private val service = object : ServiceInterface {
        override fun asBinder() = null
        override fun updateNotification(params: NotificationParams) { calls.add(params) }
        override fun registerEventListener(listener: IEventInterface?) { calls.add(listener) }
        override fun start(options: VpnOptions) { calls.add(options) }
        override fun stop() { calls.add("stop") }
        // Only invokeAction goes to the real core, so calls made through this fake return genuine
        // core answers.
        override fun invokeAction(data: String, callback: InvokeInterface) = Core.invokeAction(data, callback)
    }

    /**
     * The unchecked cast lets a pair with a null service be stored as the disconnected state.
     */
    private fun session(state: Pair<Any?, String>?) =
        ServiceSession(Intent(), { _: Any? -> }, { it: Any? -> it }).also { it.state.value = state as Pair<Any, String>? }

    @Test
    fun eventTasksCallTheConnectedServiceOrFailWithItsMessage() = runBlocking {
        val connected = session(Pair(service, ""))
        EventTask(connected, VpnOptions(enable = false), 0).invoke(null)
        EventTask(connected, NotificationParams("t"), 1).invoke(null)
        // The options and the params arrive in the order the tasks ran, recorded by start and
        // updateNotification.
        assertEquals(listOf(VpnOptions(enable = false), NotificationParams("t")), calls)
        val gone = session(Pair(null, "Binder empty"))
        // With no service, the task throws, and its message is exactly the text stored in the
        // session.
        assertEquals("Binder empty", assertThrows(Exception::class.java) { runBlocking { EventTask(gone, VpnOptions(), 0).invoke(null) } }.message)
    }

    @Test
    fun stopTaskStopsTheCoreAndResetsTheRunState() = runBlocking {
        Core.start()
        VpnPlugin.runState.value = RunState.START
        VpnPlugin.startTime = 5L
        var stopped: Any? = null
        // After the core stops, the callback receives true, and the shared run state and start
        // time go back to STOP and 0.
        EventTask({ it: Any? -> stopped = it }, 2).invoke(null)
        assertEquals(true, stopped)
        assertEquals(RunState.STOP, VpnPlugin.runState.value)
        assertEquals(0L, VpnPlugin.startTime)
    }

    @Test
    fun proxyStopStopsTheRemoteServiceAndClearsTheConnection() = runBlocking {
        val codes = ArrayList<Long>()
        // Without a connection the callback still gets 0 and nothing is stopped. The second run
        // stops the service, which is why "stop" appears only once, then clears the connection and
        // the start time.
        EventTask(ProxyCallback { codes.add(it) }, 5).invoke(null)
        ProxyPlugin.connection = session(Pair(service, ""))
        ProxyPlugin.startTime = 9L
        EventTask(ProxyCallback { codes.add(it) }, 5).invoke(null)
        assertEquals(listOf(0L, 0L), codes)
        assertEquals(listOf("stop"), calls)
        assertEquals(null, ProxyPlugin.connection)
        assertEquals(0L, ProxyPlugin.startTime)
    }

    @Test
    fun callWaitsForTheServiceAndReturnsTheCoreAnswer() = runBlocking {
        ServiceClient.session.state.value = null
        // call suspends while the session state is null and resumes once a service is set 100 ms
        // later, returning the core's JSON with the request id and code 0.
        val answer = async { ServicePoller.call(ServiceRequest("7", "getRunState")) }
        delay(100)
        ServiceClient.session.state.value = Pair(service, "")
        val json = JSONObject(answer.await() as String)
        assertEquals("7", json.getString("id"))
        assertEquals(0, json.getInt("code"))
        // A state with a null service makes the call throw IllegalStateException carrying the
        // stored message instead of waiting.
        ServiceClient.session.state.value = Pair(null, "Service disconnected")
        assertEquals("Service disconnected", assertThrows(IllegalStateException::class.java) { runBlocking { ServiceClient.call(ServiceCall(ServiceRequest("8", "getRunState"), 0)) } }.message)
    }

    @Test
    fun stepsSendTheCommandIntentsAndThePollerTicks() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        SuspendStep(0)()
        SuspendStep(4)()
        // Started service intents are read back in order: START from the first step, then STOP
        // from the second.
        assertEquals(SupportUtils.getActionName(ServiceCommand.START), shadowOf(app).nextStartedService.action)
        assertEquals(SupportUtils.getActionName(ServiceCommand.STOP), shadowOf(app).nextStartedService.action)
        // take(2) stops collection after two emissions, so this checks that poll emits at least
        // twice.
        assertEquals(2, flow<Unit> { with(ServicePoller) { poll() } }.take(2).toList().size)
    }
}

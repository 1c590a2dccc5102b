/*
 * Tests ServiceSession's binding lifecycle against Robolectric's shadow application. start binds
 * at most once. A disconnect or a refused bind is published as a null service with a message and
 * is also passed to the lost-connection callback. stop unbinds and clears the state. Session work
 * runs off the test thread, so the helpers poll with settle before asserting, and the last test
 * checks RetryOnFailure's rule directly.
 */
package app.retry

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import app.events.settle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceSessionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val component = ComponentName(app, "com.follow.clash.service.VpnService")
    /**
     * Records the messages passed to the lost-connection callback, in order, so tests can check
     * what was reported and how often.
     */
    private val lost = ArrayList<Any?>()

    private fun session(intent: Intent) =
        ServiceSession(intent, { message: Any? -> lost.add(message) }, { binder: Any? -> "service of $binder" })

    private fun awaitState(session: ServiceSession, seconds: Int = 5): Pair<Any, String>? {
        // Polls until state turns non-null or the limit passes, then returns whatever state holds,
        // which may still be null.
        settle(seconds * 100) { session.state.value != null }
        return session.state.value
    }

    private fun awaitUnbind() = settle(500) { shadowOf(app).unboundServiceConnections.isNotEmpty() }

    @Test
    fun connectsOnceAndReportsALostConnectionToWaiters() {
        val binder = Binder()
        shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
        val session = session(Intent().setComponent(component))
        session.start()
        // The second start is expected to do nothing, as the single bound connection below shows.
        session.start()
        assertEquals(Pair("service of $binder", ""), awaitState(session))
        assertEquals(1, shadowOf(app).boundServiceConnections.size)

        // This simulates the system dropping the connection, through the connection the shadow
        // recorded.
        shadowOf(app).boundServiceConnections[0].onServiceDisconnected(component)
        // Waits up to about a second for the connected state to go away, so the first non-null
        // value on the alias flow is the disconnect pair.
        repeat(100) { if (session.state.value?.first != null) Thread.sleep(10) }
        val seen = runBlocking { session.stateAlias.filterNotNull().first() }
        assertEquals(Pair(null, "Service disconnected"), seen)
        assertEquals(listOf("Service disconnected"), lost)
        // started is cleared after a lost connection, so the session can be started again.
        assertFalse(session.started.get())
        awaitUnbind()
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
    }

    @Test
    fun stopUnbindsAndClearsTheStateAndRepeatedStopDoesNothing() {
        shadowOf(app).setComponentNameAndServiceForBindService(component, Binder())
        val session = session(Intent().setComponent(component))
        session.start()
        awaitState(session)
        session.stop()
        session.stop()
        // The unbind is posted to the main thread once the cancelled job has closed.
        awaitUnbind()
        assertNull(session.state.value)
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
        assertTrue(lost.isEmpty())
    }

    @Test
    fun bindRefusedIsRetriedTenTimesThenReported() {
        // The shadow refuses binds for this action, so every attempt fails until the retries run
        // out.
        shadowOf(app).declareActionUnbindable("unbindable")
        val session = session(Intent("unbindable").setComponent(component))
        session.start()
        // The wait is longer here because the failure is published only after the retries.
        val failed = awaitState(session, seconds = 10)
        assertEquals(Pair(null, "bindService() failed, will retry"), failed)
        assertEquals(listOf("bindService() failed, will retry"), lost)
    }

    @Test
    fun retryRule() = runBlocking {
        // With an ordinary exception, 9 used retries still allow another attempt but 10 do not. An
        // OutOfMemoryError stops retrying even with none used.
        assertTrue(RetryOnFailure().apply { retries = 9; lastError = IllegalStateException() }.retry())
        assertFalse(RetryOnFailure().apply { retries = 10; lastError = IllegalStateException() }.retry())
        assertFalse(RetryOnFailure().apply { retries = 0; lastError = OutOfMemoryError() }.retry())
    }
}

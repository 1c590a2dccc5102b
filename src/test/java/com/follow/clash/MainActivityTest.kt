/*
 * Drives the app through its Flutter engine as Dart would. open launches MainActivity, optionally
 * pre-binding a real service so a bind reaches it, and records every method call the app sends on
 * the VPN channel. send encodes a method call and dispatches it from Dart, filling an Answer from
 * the reply; call also hands settle the Answer's done flag. The tests start and stop the VPN and
 * the proxy, pass a core event back to Dart, and check refusals. close resets the shared session,
 * run state and core after each test.
 */
package com.follow.clash

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.core.ResourceHolder
import app.events.RunState
import app.events.ServiceClient
import app.events.VpnPlugin
import app.events.settle
import app.messaging.FlutterException
import app.messaging.MethodCodec
import app.remote.ProxyPlugin
import com.follow.clash.core.Core
import com.follow.clash.service.CommonService
import com.follow.clash.service.VpnService
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

/** The app as the engine meets it: MainActivity registers the plug-ins, Dart calls them and hears their events. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = ArrayList<Any?>()
    private lateinit var activity: MainActivity

    /**
     * Filled by the reply callback, which may run after send returns; done marks that the value
     * has been set.
     */
    private class Answer(var value: Any? = null, var done: Boolean = false)

    /** Opens the app's activity, binding [service] where the app binds it, and listens as Dart on the VPN channel. */
    private fun open(service: Class<out Service>? = null): ServiceController<out Service>? {
        /**
         * The service is created up front and its binder is registered with the shadow
         * application, so a bind to that component receives this binder.
         */
        val controller = service?.let { Robolectric.buildService(it).create() }
        if (controller != null) {
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service), controller.get().onBind(Intent()))
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        /**
         * Every call on the VPN channel that reaches Dart is decoded, its secondary field is
         * recorded in events, and the call is answered with null.
         */
        activity.flutterEngine.engineMessenger.setDartHandler(VpnPlugin.CHANNEL) { message, reply ->
            val call = MethodCodec.INSTANCE.decodeMethodCall(message)
            events.add(call.secondary)
            reply.reply(null)
        }
        return controller
    }

    /** Dart calls a method; the answer is its value, "code: message" for an error, or "notImplemented". */
    private fun send(channel: String, method: String, args: Any? = null): Answer {
        val answer = Answer()
        val message = MethodCodec.INSTANCE.encodeMethodCall(ResourceHolder(method, args, 6, false))
        activity.flutterEngine.engineMessenger.dispatchFromDart(channel, message) { reply ->
            answer.value = if (reply == null) "notImplemented" else try {
                MethodCodec.INSTANCE.decodeEnvelope(reply)
            } catch (e: FlutterException) {
                "${e.code}: ${e.message}"
            }
            answer.done = true
        }
        return answer
    }

    private fun call(channel: String, method: String, args: Any? = null): Any? =
        send(channel, method, args).also { answer -> settle { answer.done } }.value

    @After
    fun close() {
        // The session, the run state and the core are shared across tests, so each is reset to a
        // stopped state.
        ServiceClient.session.stop()
        VpnPlugin.runState.value = RunState.STOP
        Core.stop()
    }

    @Test
    fun dartStartsTheVpnSendsAnActionHearsTheCoreAndStops() {
        val service = open(VpnService::class.java)!!
        // A non-null prepare result means VPN consent is needed, and the consent screen arrives as
        // an activity started for result.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.SETUP_VPN"))
        val started = send(VpnPlugin.CHANNEL, "start", mapOf("enable" to true, "ipv4Address" to "172.19.0.1/30"))
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val consent = shadowOf(activity).nextStartedActivityForResult
        // The consent prompt uses request code 1001. After it is approved, the notification
        // permission prompt uses 1002, and start answers true once both are granted.
        assertEquals(1001, consent.requestCode)
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)
        settle { shadowOf(activity).lastRequestedPermission != null }
        assertEquals(1002, shadowOf(activity).lastRequestedPermission.requestCode)
        // 0 is PackageManager.PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(1002, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(0))
        settle { started.done }
        assertEquals(true, started.value)
        assertEquals(RunState.START, VpnPlugin.runState.value)
        println("[dart] start -> ${started.value}")

        val answer = call(VpnPlugin.CHANNEL, "invokeAction", mapOf("id" to "1", "method" to "getRunState")) as String
        assertTrue(answer.contains("\"data\":true"))
        println("[dart] invokeAction -> $answer")

        // The event is over 150,000 characters long, yet Dart must receive exactly this one
        // string, unchanged and whole.
        val event = "{\"type\":\"log\",\"data\":\"" + "x".repeat(150_000) + "\"}"
        Core.onEvent(event)
        settle { events.isNotEmpty() }
        assertEquals(listOf(event), events)
        println("[dart] event <- ${event.take(24)}... (${event.length} chars in 3 chunks)")

        // Updating the notification replies null and shows the given title, and its content intent
        // opens MainActivity.
        assertNull(call(VpnPlugin.CHANNEL, "updateNotification", mapOf("title" to "Running", "stopText" to "Halt", "onlyStatisticsProxy" to false)))
        val shown = shadowOf(service.get()).lastForegroundNotification
        assertEquals("Running", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
        println("[dart] updateNotification -> null; notification: Running, opens MainActivity")

        assertNull(call(VpnPlugin.CHANNEL, "stop"))
        assertEquals(RunState.STOP, VpnPlugin.runState.value)
        println("[dart] stop -> null; run state ${VpnPlugin.runState.value}")

        service.destroy()
        // Destroying the service sends a second event, SERVICE_DESTROYED, after the log event.
        settle { events.size == 2 }
        assertEquals("SERVICE_DESTROYED", events[1])
        println("[dart] event <- ${events[1]}")
    }

    @Test
    fun proxyStartRunsTheCoreInTheCommonServiceAndStopClearsIt() {
        open(CommonService::class.java)
        // The proxy start returns the start time that ProxyPlugin keeps. Stop returns 0 and clears
        // the start time and the connection, and leaves the core no longer running.
        val startTime = call(ProxyPlugin.CHANNEL, "start")
        assertEquals(ProxyPlugin.startTime, startTime)
        assertTrue(Core.isRunning && ProxyPlugin.connection != null && ProxyPlugin.service != null)
        assertEquals(0L, call(ProxyPlugin.CHANNEL, "stop"))
        assertFalse(Core.isRunning)
        assertEquals(null, ProxyPlugin.connection)
        assertEquals(0L, ProxyPlugin.startTime)
    }

    @Test
    fun iconsAreExportedAndWrongCallsAreRefused() {
        open()
        // The package is installed with a red icon so there is an icon to export, and the returned
        // path names a .webp file.
        val installed = PackageInfo().apply { packageName = "org.example.app"; applicationInfo = ApplicationInfo().apply { packageName = "org.example.app" } }
        shadowOf(app.packageManager).installPackage(installed)
        shadowOf(app.packageManager).setApplicationIcon("org.example.app", ColorDrawable(Color.RED))
        assertTrue((call(VpnPlugin.CHANNEL, "loadPackageIcon", mapOf("packageName" to "org.example.app")) as String).endsWith(".webp"))
        assertEquals("notImplemented", call(VpnPlugin.CHANNEL, "restart"))
        assertEquals("notImplemented", call(ProxyPlugin.CHANNEL, "restart"))
        // A start call without the remaining arguments is refused with the error code "error".
        assertTrue((call(VpnPlugin.CHANNEL, "start", mapOf("enable" to true)) as String).startsWith("error: "))
    }
}

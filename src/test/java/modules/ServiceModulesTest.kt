/*
 * Robolectric tests for the app's services and its notification-permission gate, all acting on
 * shared state in VpnPlugin.runState and the Core object. Each test starts a service or requester,
 * triggers one event (a broadcast, a run-state change, a start command or a permission result),
 * and asserts the expected effect. Before each assertion, the test calls settle with the same
 * condition. The @After method sets the run state back to STOP, stops the core and clears its
 * suspension, so that one test's state does not carry into the next.
 */
package modules

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.PowerManager
import android.os.Process
import android.service.quicksettings.Tile
import app.clash.support.SupportUtils
import app.events.RunState
import app.events.VpnPlugin
import app.retry.ServiceCommand
import com.follow.clash.TileService
import com.follow.clash.core.Core
import com.follow.clash.service.CommonService
import com.follow.clash.service.VpnService
import java.lang.ref.WeakReference
import app.retry.AppScope
import kotlinx.coroutines.async
import app.events.settle
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import permission.NotificationPermissionRequester

@RunWith(RobolectricTestRunner::class)
class ServiceModulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopped() {
        VpnPlugin.runState.value = RunState.STOP
        Core.stop()
        Core.suspended(false)
    }

    @Test
    fun screenOffInDozeSuspendsTheCoreAndScreenOnResumesIt() {
        Robolectric.buildService(CommonService::class.java).create()
        // The service registers its screen receiver during creation, and the test waits for that
        // registration; a broadcast sent before it exists would reach no receiver.
        settle { shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF) } }
        // The shadow PowerManager reports idle (doze) mode, the condition this test pairs with
        // screen-off to expect suspension.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsDeviceIdleMode(true)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        settle { Core.isSuspended }
        assertTrue(Core.isSuspended)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        settle { !Core.isSuspended }
        assertFalse(Core.isSuspended)
    }

    @Test
    fun tileFollowsTheRunState() {
        val tile = Robolectric.buildService(TileService::class.java).create().get()
        tile.onStartListening()
        // Before the run state is set to START, the tile is expected to read inactive.
        settle { tile.qsTile.state == Tile.STATE_INACTIVE }
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
        VpnPlugin.runState.value = RunState.START
        settle { tile.qsTile.state == Tile.STATE_ACTIVE }
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
        tile.onStopListening()
    }

    @Test
    fun tunCallbacksProtectSocketsAndNameTheOwningPackage() {
        // The service is started with a START command intent, after which the next line expects
        // Core.tun to be set.
        Robolectric.buildService(VpnService::class.java, SupportUtils.createComponentIntent(ServiceCommand.START)).create().startCommand(0, 1)
        val tun = Core.tun!!
        tun.protect(3)
        // The call carries this process's uid, so the owner it reports must be this app's package
        // name.
        assertEquals(app.packageName, tun.resolverProcess(6, "127.0.0.1:4000", "[::1]:443", Process.myUid()))
    }

    @Test
    fun notificationGateRunsAtOnceWhenGrantedElseAfterTheRequest() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With the permission already granted, awaitPermission completes without any activity or
        // request being involved.
        val granted = AppScope.INSTANCE.async { NotificationPermissionRequester().awaitPermission() }
        settle { granted.isCompleted }
        assertTrue(granted.isCompleted)

        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The requester reaches its activity only through a weak reference, which is set here to
        // the test activity.
        val requester = NotificationPermissionRequester().apply { activityReference = WeakReference(activity) }
        val waiting = AppScope.INSTANCE.async { requester.awaitPermission() }
        settle { shadowOf(activity).lastRequestedPermission != null }
        // 1002 is the request code the requester uses, and the same value is passed back below to
        // deliver the result.
        assertEquals(1002, shadowOf(activity).lastRequestedPermission.requestCode)
        // The await stays suspended until a result for that request code is delivered.
        assertFalse(waiting.isCompleted)
        // Delivering the result for the matching code returns true and lets the waiting call
        // complete.
        assertTrue(requester.onRequestPermissionsResult(1002))
        settle { waiting.isCompleted }
        assertTrue(waiting.isCompleted)
    }
}

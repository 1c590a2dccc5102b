/*
 * Tests VPN consent handling and package icon export. run starts a process task with a fresh
 * deferred and returns that deferred, so each case awaits the consent answer. The shadow's prepare
 * result decides whether consent already exists. The icon test checks the exported file and the
 * fallback, then checks releaseAll's order: the job's cleanup finishes first, then the disposables
 * are released last to first and the list is emptied.
 */
package app.events

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.resources.Disposable
import app.vpn.VpnPermissionHelper
import com.follow.clash.service.models.VpnOptions
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class PermissionAndIconsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun run(helper: VpnPermissionHelper, options: VpnOptions): CompletableDeferred<Boolean> {
        val result = CompletableDeferred<Boolean>()
        // The task completes result itself; the caller awaits the deferred rather than relying on
        // invoke's return.
        ProcessTask(helper, options, result, null, 1).invoke(null, null)
        return result
    }

    @Test
    fun vpnConsentIsGrantedWithoutAskingOrDeniedWithoutAnActivity() {
        // A null prepare result means consent is already given, so an enabled request yields true
        // without asking.
        ShadowVpnService.setPrepareResult(null)
        assertTrue(runBlocking { run(VpnPermissionHelper(), VpnOptions(enable = true)).await() })
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.SETUP_VPN"))
        // Once consent is required, a disabled request still yields true, while an enabled one
        // yields false.
        assertTrue(runBlocking { run(VpnPermissionHelper(), VpnOptions(enable = false)).await() })
        assertFalse(runBlocking { run(VpnPermissionHelper(), VpnOptions(enable = true)).await() })
    }

    @Test
    fun iconsAreExportedAsWebpAndReleasedInReverseAfterTheJobEnds() = runBlocking {
        val installed = PackageInfo().apply { packageName = "org.example.app"; applicationInfo = ApplicationInfo().apply { packageName = "org.example.app" } }
        shadowOf(app.packageManager).installPackage(installed)
        shadowOf(app.packageManager).setApplicationIcon("org.example.app", ColorDrawable(Color.RED))
        val icon = IconLoader.loadPackageIcon(app.packageManager, "org.example.app")
        // The exported file name starts with the package name and an underscore, ends in .webp and
        // is not empty.
        assertTrue(File(icon).name.startsWith("org.example.app_") && icon.endsWith(".webp") && File(icon).length() > 0)
        // An unknown package falls back to a file named default_icon.webp instead of throwing.
        assertTrue(IconLoader.loadPackageIcon(app.packageManager, "no.such.package").endsWith("default_icon.webp"))

        val order = ArrayList<Int>()
        val disposables = arrayListOf<Disposable>(object : Disposable { override fun dispose() { order.add(1) } }, object : Disposable { override fun dispose() { order.add(2) } })
        // UNDISPATCHED runs the body at once, so it is already suspended in awaitCancellation. The
        // 100 ms sleep in finally makes cleanup slow, so a leading 0 proves that releaseAll waits
        // for the job before disposing.
        val job = launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { try { awaitCancellation() } finally { Thread.sleep(100); order.add(0) } }
        IconLoader.releaseAll(job, disposables)
        // 0 from the job's cleanup, then 2 and 1: disposables run in reverse of their list order.
        assertEquals(listOf(0, 2, 1), order)
        assertTrue(disposables.isEmpty() && job.isCancelled)
    }
}

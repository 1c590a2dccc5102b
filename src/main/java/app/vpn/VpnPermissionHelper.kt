/*
 * Turns the activity-based VPN consent request into a suspending call. request runs a ProcessTask
 * on the main thread and then awaits the deferred handed to that task. onActivityResult accepts
 * only request code 1001 and passes RESULT_OK to complete as granted.
 */
package app.vpn

import android.app.Activity
import app.events.ProcessTask
import com.follow.clash.service.models.VpnOptions
import java.lang.ref.Reference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Asks for VPN consent (ProcessTask 1); the activity reports the answer with request code 1001. */
class VpnPermissionHelper {
    @JvmField var pendingResult: ((Boolean) -> Unit)? = null
    @JvmField var activityRef: Reference<Activity>? = null

    suspend fun request(options: VpnOptions): Boolean {
        val result = CompletableDeferred<Boolean>()
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, ProcessTask(this, options, result, null, 1) as suspend CoroutineScope.() -> Any?)
        return result.await()
    }

    fun complete(granted: Boolean) {
        pendingResult?.invoke(granted)
        // Clearing it after one call makes a second answer a no-op.
        pendingResult = null
    }

    fun onActivityResult(requestCode: Int, resultCode: Int): Boolean {
        if (requestCode != 1001) return false
        complete(resultCode == Activity.RESULT_OK)
        return true
    }
}

package permission

import android.app.Activity
import androidx.lifecycle.ResumeAction
import app.retry.AppScope
import filepicker.PluginCoroutine
import java.lang.ref.Reference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/** Waits until notifications may be posted, asking the user once (request 1002) where needed. */
class NotificationPermissionRequester {
    @JvmField var pendingAction: ResumeAction? = null
    @JvmField var permissionRequested = false
    @JvmField var activityReference: Reference<Activity>? = null

    @Suppress("UNCHECKED_CAST")
    suspend fun awaitPermission() = suspendCancellableCoroutine<Unit> { cont ->
        AppScope.INSTANCE.launch(Dispatchers.Main, block = PluginCoroutine(this, cont, null, 2) as suspend CoroutineScope.() -> Unit)
    }

    /** The activity hands on its permission result; the waiting action runs whatever the answer. */
    fun onRequestPermissionsResult(requestCode: Int): Boolean {
        // Other request codes return false, so the activity can pass them on.
        if (requestCode != 1002) return false
        // Set before the action runs, so the waiting code sees that the user was already asked.
        permissionRequested = true
        pendingAction?.run()
        // Cleared so a repeated result does not run the action twice.
        pendingAction = null
        return true
    }
}

/*
 * Keeps one icon file per package in the app's cache directory, and provides suspend helpers for
 * service sessions: awaiting a mapped session result, binding a service from a producer scope, and
 * releasing a job along with its disposables. The object holds no state of its own. Icon loading
 * requires AppScope.application to be set beforehand.
 */
package app.events

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.resources.Disposable
import app.resources.DisposableRegistry
import app.retry.AppScope
import app.retry.BinderConnection
import app.retry.PostServiceCallbackTask
import app.retry.ServiceSession
import app.util.saveTo
import app.events.ProcessTask as ServiceTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileFilter

object IconLoader {

    suspend fun loadPackageIcon(packageManager: PackageManager, packageName: String): String {
        // This runs outside the try, so a null application throws to the caller instead of falling
        // back to the default icon.
        val iconDir = File(AppScope.application!!.cacheDir, "icons")
        iconDir.mkdirs()
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val lastModified = packageInfo.lastUpdateTime
            // The update time is part of the name, so after an app update from time 1000 to 2000
            // the old file no longer matches and a new icon is written.
            val iconFile = File(iconDir, "${packageName}_${lastModified}.webp")

            // A cached icon is reused for one day.
            if (iconFile.exists() && System.currentTimeMillis() - iconFile.lastModified() <= (24 * 60 * 60 * 1000)) {
                return iconFile.absolutePath
            }

            // This runs only when no fresh file was found, and it removes every earlier icon for
            // this package, including a stale file at iconFile.
            iconDir.listFiles(FileFilter { it.name.startsWith("${packageName}_") })
                ?.forEach { oldFile ->
                    oldFile.delete()
                }

            // An unknown package throws here and falls through to the default icon.
            val drawable = packageManager.getApplicationIcon(packageName)
            drawable.saveTo(iconFile)
            return iconFile.absolutePath

        } catch (e: Exception) {
            // Falls back to the default icon below.
        }

        // The default icon is written once and then reused with no age check.
        val defaultIconFile = File(iconDir, "default_icon.webp")
        if (defaultIconFile.exists()) return defaultIconFile.absolutePath

        val defaultDrawable = packageManager.defaultActivityIcon
        defaultDrawable.saveTo(defaultIconFile)
        return defaultIconFile.absolutePath
    }

    suspend fun awaitResult(session: ServiceSession, transform: (Any) -> Any?, values: HashMap<String, Any?>): Any {
        // Suspends until the session state is non-null; its first item is the value and its second
        // is the error text.
        val state = session.state.filterNotNull().first()
        val value = state.first
        if (value != null) {
            val mapped = withContext(Dispatchers.Default, ServiceTask(value, null, transform, values) as suspend CoroutineScope.() -> Any?)
            if (mapped != null) return mapped
        }
        // Reached when the value is null or when the mapping returns null.
        throw Exception(state.second)
    }

    suspend fun <T> ProducerScope<T>.bindService(context: Context, intent: Intent) {
        val connection = BinderConnection(this)
        val bound = withContext(Dispatchers.Main, ServiceTask(context, intent, connection, null, 2) as suspend CoroutineScope.() -> Any?) as Boolean
        // A false bind result throws IllegalStateException out of the producer.
        check(bound) { "bindService() failed, will retry" }
        // Keeps the producer open until the channel closes, then runs the cleanup task.
        awaitClose(PostServiceCallbackTask(context, connection, this))
    }

    suspend fun releaseAll(job: Job?, disposables: ArrayList<Disposable>) {
        // Cancelled and awaited before disposing so the job cannot use resources being released.
        job?.cancelAndJoin()
        DisposableRegistry.lock.withLock {
            // Released in reverse order.
            for (disposable in disposables.asReversed()) {
                disposable.dispose()
            }
            // Clearing the list keeps a repeat call from disposing the same items twice.
            disposables.clear()
        }
    }

}

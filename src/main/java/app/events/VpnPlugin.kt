package app.events

import android.util.Log
import app.core.ResourceHolder
import app.messaging.CallHandler
import app.messaging.CallResult
import app.messaging.Messenger
import app.model.ServiceRequest
import app.retry.AppScope
import app.secure.StorageHelper
import app.service.EventDispatcher
import app.vpn.VpnPermissionHelper
import com.follow.clash.service.models.NotificationParams
import com.follow.clash.service.models.VpnOptions
import io.flutter.embedding.android.FlutterActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import permission.NotificationPermissionRequester

/**
 * Run state of the core: start and stop hold the mutex; startTime is 0 while stopped. Also the plug-in the
 * engine calls on its channel: Dart's calls go to the service, and the service's broadcasts and events to Dart.
 */
object VpnPlugin : CallHandler {
    const val CHANNEL = "com.follow.clash/vpn"

    val mutex = Mutex()

    /**
     * Volatile lets threads that do not hold the mutex still see the latest start time.
     */
    @Volatile
    var startTime = 0L

    val runState = MutableStateFlow(RunState.STOP)

    private val vpnPermission = VpnPermissionHelper()
    private val notificationPermission = NotificationPermissionRequester()

    /** Opens the channel on the engine, passes the activity's results on, and connects the service. */
    fun attach(messenger: Messenger, activity: FlutterActivity) {
        // Weak references keep the helpers from holding a destroyed activity alive.
        vpnPermission.activityRef = WeakReference(activity)
        notificationPermission.activityReference = WeakReference(activity)
        activity.addActivityResultListener { requestCode, resultCode, _ -> vpnPermission.onActivityResult(requestCode, resultCode) }
        activity.addRequestPermissionsResultListener { requestCode, _, _ -> notificationPermission.onRequestPermissionsResult(requestCode) }
        val channel = StorageHelper(messenger, CHANNEL)
        channel.setMethodCallHandler(this)
        val dispatcher = EventDispatcher(channel)
        dispatcher.listen(AppScope.INSTANCE, activity.applicationContext)
        // Connecting runs in the app scope, so attach returns before binding. A failed connection
        // is only logged.
        AppScope.INSTANCE.launch {
            runCatching {
                ServiceClient.connect { event -> dispatcher.send(event as String) }
            }.onFailure { Log.w("VpnPlugin", "service not connected: ${it.message}") }
        }
    }

    override fun onMethodCall(call: ResourceHolder, result: CallResult) {
        // Arguments are read and cast before the task is built, so a missing or mistyped argument
        // throws here.
        val task: suspend () -> Any? = when (call.primary) {
            "start" -> {
                val options = VpnOptions(call.getValue("enable") as Boolean, call.getValue("ipv4Address") as String)
                suspend { start(options) }
            }
            "stop" -> suspend { RemoteCall(ServiceClient.session, null, 5).invoke(null); null }
            "updateNotification" -> {
                val params = NotificationParams(call.getValue("title") as String, call.getValue("stopText") as String, call.getValue("onlyStatisticsProxy") as Boolean)
                suspend { EventTask(ServiceClient.session, params, 1).invoke(null); null }
            }
            "invokeAction" -> {
                val request = ServiceRequest(call.getValue("id") as String, call.getValue("method") as String, call.getValue("data"))
                suspend { ServicePoller.call(request) }
            }
            "loadPackageIcon" -> {
                val packageName = call.getValue("packageName") as String
                suspend { IconLoader.loadPackageIcon(AppScope.application.packageManager, packageName) }
            }
            else -> return result.notImplemented()
        }
        answer(result, task)
    }

    /** Runs the call's task on the main thread and answers with its value, or with its failure. */
    fun answer(result: CallResult, task: suspend () -> Any?) {
        // The reply is sent on the main thread, which the platform channel needs for its result.
        AppScope.INSTANCE.launch(Dispatchers.Main) {
            // runCatching also catches CancellationException, so a cancelled task answers as an
            // error.
            runCatching { task() }.fold({ result.success(it) }, { result.error("error", it.message, null) })
        }
    }

    /** VPN consent, then the notification gate, then the connected service starts; false without consent. */
    private suspend fun start(options: VpnOptions): Boolean {
        // Without VPN consent, neither the notification gate nor the service start is reached.
        if (!vpnPermission.request(options)) return false
        notificationPermission.awaitPermission()
        EventTask(ServiceClient.session, options, 0).invoke(null)
        return true
    }
}

package com.follow.clash.service

import android.content.Intent
import android.net.ConnectivityManager
import android.os.IBinder
import app.clash.support.SupportUtils
import app.core.ResourceHolder
import app.retry.ServiceEvent
import com.follow.clash.core.Core
import com.follow.clash.service.models.VpnOptions
import filepicker.PluginCoroutine
import java.net.InetAddress
import java.net.InetSocketAddress
import modules.ServiceModules

/** Runs the core behind a TUN interface; commands, binder and notification through ServiceBinder. */
class VpnService : android.net.VpnService() {
    /**
     * Built on first use, so the first command or bind creates the binder; there is one per
     * service instance.
     */
    private val binder by lazy { ServiceBinder(this, SERVICE_ID) }
    private val modules = ServiceModules()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate() {
        super.onCreate()
        // The install starts in onCreate, so the modules are running before the first command
        // arrives.
        modules.install(PluginCoroutine(this, null, 5) as suspend ServiceModules.() -> Unit)
        SupportUtils.sendBroadcastAction(ServiceEvent.SERVICE_CREATED)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        binder.onCommand(intent?.action)
        // The system does not recreate this service on its own after killing it; it runs again
        // only when the app starts it with a command.
        return START_NOT_STICKY
    }

    // The system binds with SERVICE_INTERFACE; the app gets the service's own binder.
    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == SERVICE_INTERFACE) super.onBind(intent) else binder

    override fun onDestroy() {
        // Modules are released before the destroyed broadcast, so listeners never see the event
        // while modules still run.
        modules.uninstall()
        SupportUtils.sendBroadcastAction(ServiceEvent.SERVICE_DESTROYED)
        super.onDestroy()
    }

    /** Opens the TUN interface and hands it to the core with the socket-protect and process-lookup callbacks. */
    fun startTun(options: VpnOptions) {
        val (address, prefix) = options.ipv4Address.split("/")
        val tun = Builder().addAddress(InetAddress.getByName(address), prefix.toInt()).addRoute(InetAddress.getByName("0.0.0.0"), 0).establish()
        // A socket the core protects bypasses the VPN, so its own traffic does not loop back into
        // the TUN.
        val protect = { fd: Int -> protect(fd) }
        val resolver = { protocol: Int, source: InetSocketAddress, target: InetSocketAddress, uid: Int -> resolveProcess(protocol, source, target, uid) }
        // detachFd hands the descriptor to the core, which must close it. The core gets -1 when no
        // interface was established.
        Core.startTun(tun?.detachFd() ?: -1, ResourceHolder(protect, resolver, 23, true))
    }

    /** The package owning a connection; the core passes uid -1 when it does not know it. */
    private fun resolveProcess(protocol: Int, source: InetSocketAddress, target: InetSocketAddress, uid: Int): String {
        // getConnectionOwnerUid asks the system for the owning uid when the core did not supply
        // one.
        val owner = if (uid != -1) uid else (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).getConnectionOwnerUid(protocol, source, target)
        // The owner is the first package of the uid, or "" when none is found.
        return packageManager.getPackagesForUid(owner)?.firstOrNull() ?: ""
    }

    companion object {
        const val SERVICE_ID = 1
    }
}

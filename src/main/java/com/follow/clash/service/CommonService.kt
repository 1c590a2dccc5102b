/*
 * Hosts a ServiceBinder with id 2. Because this class is not a VpnService, the binder's start
 * skips the tunnel. Start commands and bind requests both reach that binder. onCreate and
 * onDestroy install and uninstall ServiceModules and broadcast SERVICE_CREATED and
 * SERVICE_DESTROYED.
 */
package com.follow.clash.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.clash.support.SupportUtils
import app.retry.ServiceEvent
import filepicker.PluginCoroutine
import modules.ServiceModules

/** Runs the core without a VPN: commands, binder and notification as VpnService. */
class CommonService : Service() {
    /**
     * Lazy, so the binder is built on the first command or bind, whichever comes first.
     */
    private val binder by lazy { ServiceBinder(this, SERVICE_ID) }
    private val modules = ServiceModules()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate() {
        super.onCreate()
        modules.install(PluginCoroutine(this, null, 4) as suspend ServiceModules.() -> Unit)
        SupportUtils.sendBroadcastAction(ServiceEvent.SERVICE_CREATED)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        binder.onCommand(intent?.action)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        modules.uninstall()
        SupportUtils.sendBroadcastAction(ServiceEvent.SERVICE_DESTROYED)
        super.onDestroy()
    }

    companion object {
        const val SERVICE_ID = 2
    }
}

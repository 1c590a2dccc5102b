/*
 * Serves ServiceInterface in-process for its host service. Command actions and binder calls end in
 * start and stop, which drive VpnPlugin.runState, a state the tile and plug-ins also read. start
 * serializes on VpnPlugin.mutex and moves the state through PENDING to START. The foreground
 * notification appears only in START, and core events reach a registered listener in chunks.
 */
package com.follow.clash.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.os.Binder
import android.os.IBinder
import app.clash.support.NotificationFactory
import app.clash.support.SupportUtils
import app.events.EventTask
import app.events.RunState
import app.events.VpnPlugin
import app.ipc.IEventInterface
import app.ipc.ServiceInterface
import app.retry.ServiceCommand
import com.follow.clash.MainActivity
import com.follow.clash.core.Core
import com.follow.clash.core.InvokeInterface
import com.follow.clash.service.models.NotificationParams
import com.follow.clash.service.models.VpnOptions
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock

/** What VpnService and CommonService share: their commands, their binder and their notification. */
class ServiceBinder(private val service: Service, private val serviceId: Int) : Binder(), ServiceInterface {
    /**
     * Volatile so that writes on one thread are seen on others; start reuses the last stored
     * texts.
     */
    @Volatile
    var params = NotificationParams()
        private set

    @Volatile
    var eventListener: IEventInterface? = null
        private set

    init {
        // Registers this object under DESCRIPTOR, so ServiceInterface.asInterface gets it straight
        // from queryLocalInterface.
        attachInterface(this, ServiceInterface.DESCRIPTOR)
    }

    override fun asBinder(): IBinder = this

    /** START, STOP and TOGGLE from SupportUtils' command intents; any other action is ignored. */
    fun onCommand(action: String?) {
        when (action) {
            SupportUtils.getActionName(ServiceCommand.START) -> start(VpnOptions())
            SupportUtils.getActionName(ServiceCommand.STOP) -> stop()
            // TOGGLE reads runState without the lock: START leads to stop, while STOP or PENDING
            // leads to start.
            SupportUtils.getActionName(ServiceCommand.TOGGLE) ->
                if (VpnPlugin.runState.value == RunState.START) stop() else start(VpnOptions())
        }
    }

    override fun start(options: VpnOptions) {
        runBlocking {
            VpnPlugin.mutex.withLock {
                // Checked under the mutex, so of two overlapping starts only the first runs the
                // core; the second still refreshes the notification.
                if (VpnPlugin.runState.value == RunState.START) return@withLock
                VpnPlugin.runState.value = RunState.PENDING
                Core.bridge().prepare()
                // The tunnel opens only if the options enable it and the host is a VpnService; in
                // CommonService the cast gives null.
                if (options.enable) (service as? VpnService)?.startTun(options)
                Core.start()
                VpnPlugin.startTime = System.currentTimeMillis()
                VpnPlugin.runState.value = RunState.START
            }
        }
        // Runs after the lock is released, and returns early unless runState is START.
        updateNotification(params)
    }

    /** EventTask 2 stops the core; once it has, the service leaves the foreground and ends. */
    override fun stop() {
        // Only a true result from the stop task ends the service; false or null leaves it running.
        val onStopped = { stopped: Any? ->
            if (stopped == true) {
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                service.stopSelf()
            }
        }
        runBlocking { EventTask(onStopped, 2).invoke(null) }
    }

    /** Keeps the texts; while running, shows them (with the current speed) as the foreground notification. */
    override fun updateNotification(params: NotificationParams) {
        this.params = params
        // Texts are stored first, so a call made while stopped still decides what the next start
        // shows.
        if (VpnPlugin.runState.value != RunState.START) return
        val data = NotificationFactory.createNotificationData(params)
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "Service", NotificationManager.IMPORTANCE_LOW))
        // setClass sends the stop action back to this same service class as a STOP command.
        val stopIntent = SupportUtils.createComponentIntent(ServiceCommand.STOP).setClass(service, service.javaClass)
        val stopAction = PendingIntent.getService(service, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE)
        val notification = Notification.Builder(service, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(data.title)
            .setContentText(data.contentText)
            .setOngoing(true)
            .setContentIntent(SupportUtils.createActivityPendingIntent(SupportUtils.createActivityIntent(MainActivity::class)))
            .addAction(Notification.Action.Builder(null, data.stopText, stopAction).build())
            .build()
        // The same id on every call, so later calls replace the shown notification instead of
        // adding one.
        service.startForeground(serviceId, notification)
    }

    /** The core's events then go to the listener, each in chunks under one id, the end flag on the last. */
    override fun registerEventListener(listener: IEventInterface?) {
        eventListener = listener
        // A null listener clears Core.eventListener, which ends forwarding.
        Core.eventListener = listener?.let { { event: String -> sendEvent(it, event) } }
    }

    private fun sendEvent(listener: IEventInterface, event: String) {
        val id = UUID.randomUUID().toString()
        val chunks = SupportUtils.splitIntoChunks(event)
        // For example, three chunks go out with end set to false, false and true; an empty list
        // emits nothing, and no ack binder is passed with any chunk.
        chunks.forEachIndexed { index, chunk -> listener.emit(id, chunk as ByteArray, index == chunks.lastIndex, null) }
    }

    override fun invokeAction(data: String, callback: InvokeInterface) {
        Core.invokeAction(data, callback)
    }

    companion object {
        const val CHANNEL = "service"
    }
}

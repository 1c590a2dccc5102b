/*
 * Sends START and STOP command intents to the service. start goes through startForegroundService,
 * which obliges the service to enter the foreground promptly. restart sends stop, then start.
 */
package app.events

import app.clash.support.SupportUtils
import app.retry.AppScope
import app.retry.ServiceCommand

/** Starts and stops the service with its command intents. */
object ServiceController {
    fun start() {
        AppScope.application.startForegroundService(SupportUtils.createComponentIntent(ServiceCommand.START))
    }

    fun stop() {
        AppScope.application.startService(SupportUtils.createComponentIntent(ServiceCommand.STOP))
    }

    fun restart() {
        stop()
        start()
    }
}

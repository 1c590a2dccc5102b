// Stand-in for the native proxy core: keeps the run state, the TUN callbacks and traffic counters in memory, answers the actions the app sends and passes on the events its engine side reports.
package com.follow.clash.core

import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress

object Core {
    @Volatile var isRunning = false
        private set
    @Volatile var isSuspended = false
        private set
    @Volatile var tunFd = -1
        private set
    @Volatile var tun: TunInterface? = null
        private set

    /** Told each event the engine reports; the service sets it. */
    @Volatile var eventListener: ((String) -> Unit)? = null

    private var upload = 0L
    private var download = 0L
    private var proxyUpload = 0L
    private var proxyDownload = 0L

    fun bridge(): Core = this

    /** Loads the native side; the stand-in has nothing to load. */
    fun prepare() {}

    fun start(): Long {
        isRunning = true
        return 0L
    }

    fun stop(): Long {
        isRunning = false
        tun = null
        tunFd = -1
        return 0L
    }

    fun suspended(value: Boolean) {
        isSuspended = value
    }

    fun startTun(fd: Int, callback: TunInterface): Boolean {
        tunFd = fd
        tun = callback
        return true
    }

    /** Counts traffic the engine moved; proxied traffic is counted apart from direct traffic. */
    @Synchronized
    fun onTraffic(up: Long, down: Long, proxied: Boolean) {
        upload += up
        download += down
        if (proxied) {
            proxyUpload += up
            proxyDownload += down
        }
    }

    /** The engine reports an event (JSON); it goes to the listener, when one is set. */
    fun onEvent(event: String) {
        eventListener?.invoke(event)
    }

    /** Speed since the last read, as JSON {"up":bytes,"down":bytes}; reading resets the counters. */
    @Synchronized
    fun getTraffic(onlyStatisticsProxy: Boolean): String {
        val result = JSONObject()
            .put("up", if (onlyStatisticsProxy) proxyUpload else upload)
            .put("down", if (onlyStatisticsProxy) proxyDownload else download)
        upload = 0; download = 0; proxyUpload = 0; proxyDownload = 0
        return result.toString()
    }

    /** Parses "host:port" or "[v6]:port" as the engine writes connection ends. */
    fun parseAddress(address: String): InetSocketAddress {
        val split = address.lastIndexOf(':')
        val host = address.substring(0, split).removePrefix("[").removeSuffix("]")
        return InetSocketAddress(InetAddress.getByName(host), address.substring(split + 1).toInt())
    }

    /** Answers an action {"id","method","data"} with {"id","method","data","code"} through the callback. */
    fun invokeAction(data: String, callback: InvokeInterface) {
        val action = JSONObject(data)
        val method = action.optString("method")
        val answer = JSONObject().put("id", action.opt("id")).put("method", method)
        when (method) {
            "getRunState" -> answer.put("data", isRunning).put("code", 0)
            "getTraffic" -> answer.put("data", getTraffic(action.optBoolean("data"))).put("code", 0)
            "suspended" -> answer.put("data", action.optBoolean("data").also { suspended(it) }).put("code", 0)
            else -> answer.put("code", -1)
        }
        callback.onResult(answer.toString())
    }
}

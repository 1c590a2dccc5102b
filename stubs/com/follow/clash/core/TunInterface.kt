// Stand-in for the native proxy core's TUN callback interface: the core asks the app to protect sockets and name the process behind a connection.
package com.follow.clash.core

interface TunInterface {
    fun protect(fd: Int)

    fun resolverProcess(protocol: Int, source: String, target: String, uid: Int): String
}

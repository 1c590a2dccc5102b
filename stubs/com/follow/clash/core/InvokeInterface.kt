// Stand-in for the native proxy core's result callback interface: the core answers an action with one string.
package com.follow.clash.core

interface InvokeInterface {
    fun onResult(result: String?)
}

package app.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/** Registers a receiver for the app's own broadcasts (API 33+ needs the export flag). */
object ReceiverCompat {
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        // Because the receiver is not exported, only broadcasts from this app and the system reach
        // it.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }
}

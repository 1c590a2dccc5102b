package app.store

import android.content.Intent
import androidx.datastore.preferences.core.Preferences
import k1.Data
import k1.ReadException
import k1.State
import k1.UnInitialized
import kotlinx.coroutines.flow.FlowCollector
import app.datastore.DataStoreEmpty

// Collector shared by several flow operators; variant selects how each value is passed downstream.
class StateFlowAdapter(val downstream: FlowCollector<Any?>, val variant: Int) : FlowCollector<Any?> {

    override
    /**
     * Each value is cast to the type its variant expects; a mismatched value throws.
     */
    suspend fun emit(value: Any?) {
        // Variants 4 and else both map an Intent to whether its action is SCREEN_ON.
        when (variant) {
            // Preferences -> their key set
            0 -> downstream.emit((value as Preferences).asMap().keys)
            // Drop nulls
            1 -> if (value != null) downstream.emit(value)
            // Unwrap the stored state: rethrow read failures, pass data on
            2 -> when (val state = value as State) {
                is ReadException -> throw state.readException
                is Data -> downstream.emit(state.value)
                is DataStoreEmpty, is UnInitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            // Pass the pair on only when it has a first value and its flag is set
            3 -> {
                // A non-Pair value throws ClassCastException here instead of being skipped.
                val pair = value as Pair<*, *>
                // A null or non-Boolean second value throws instead of being treated as false.
                if (pair.first != null && pair.second as Boolean) downstream.emit(value)
            }
            // Intent -> whether the screen was turned on
            4 -> downstream.emit((value as Intent).action == "android.intent.action.SCREEN_ON")
            else -> downstream.emit((value as Intent).action == "android.intent.action.SCREEN_ON")
        }
    }
}

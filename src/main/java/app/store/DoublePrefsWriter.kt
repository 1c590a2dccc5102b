/*
 * Stores one Double under the given name in the holder's preferences DataStore, replacing any
 * earlier value.
 */
package app.store

import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit

class DoublePrefsWriter(val name: String, val storeHolder: StoreHolder, val value: Double) {
    suspend fun write(){
        val key = doublePreferencesKey(name)
        val dataStore = storeHolder.context.dataStore

        // edit applies the change atomically and suspends until it is written.
        dataStore.edit {
            it[key] = value
        }
    }
}

/*
 * Stores one Boolean under the given name in the holder's preferences DataStore, replacing any
 * earlier value.
 */
package app.store

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

class BooleanPrefsWriter(val name: String, val storeHolder: StoreHolder, val value: Boolean) {
    suspend fun write(){
        val key = booleanPreferencesKey(name)
        val dataStore = storeHolder.context.dataStore

        // edit applies the change atomically and suspends until it is written.
        dataStore.edit {
            it[key] = value
        }
    }
}

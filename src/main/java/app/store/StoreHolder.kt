package app.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.events.ProcessTask
import java.io.File

private var sharedStore: DataStore<Preferences>? = null

/**
 * The app's one preferences DataStore (files/datastore/FlutterSharedPreferences.preferences_pb);
 * DataStore allows a single active instance per file, so it is created once per process.
 */
val Context.dataStore: DataStore<Preferences>
    get() = synchronized(StoreHolder::class) {
        sharedStore ?: PreferenceDataStoreFactory.create {
            File(applicationContext.filesDir, "datastore/FlutterSharedPreferences.preferences_pb")
        }.also { sharedStore = it }
    }

/**
 * Holds the context whose DataStore the preference writers edit.
 */
class StoreHolder(val context: Context) {
    /** Stores the string under key in its own edit; ProcessTask label 3 is the edit step. */
    @Suppress("UNCHECKED_CAST")
    suspend fun writeString(key: String, value: String) {
        context.dataStore.edit(ProcessTask(stringPreferencesKey(key), value, null) as suspend (MutablePreferences) -> Unit)
    }
}

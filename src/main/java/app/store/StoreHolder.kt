package app.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.okio.OkioSerializer
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.DataStoreHolder
import app.events.ProcessTask
import okio.FileSystem
import okio.Path.Companion.toPath
import java.io.File

/**
 * This is process-wide and is read and written only while holding the lock on StoreHolder's class.
 */
private var sharedStore: DataStore<Preferences>? = null

/**
 * The app's one preferences DataStore (files/datastore/FlutterSharedPreferences.preferences_pb),
 * run by the app's own DataStoreHolder; DataStore allows a single active instance per file, so it
 * is created once per process.
 */
@Suppress("UNCHECKED_CAST")
val Context.dataStore: DataStore<Preferences>
    get() = synchronized(StoreHolder::class) {
        // The check and the assignment share one lock, so concurrent first callers still create
        // only one store for the file.
        sharedStore ?: (DataStoreHolder(OkioStorage(FileSystem.SYSTEM, PreferencesSerializer as OkioSerializer<Any?>) {
            // The path comes from applicationContext, so every context resolves to the same file.
            File(applicationContext.filesDir, "datastore/FlutterSharedPreferences.preferences_pb").absolutePath.toPath()
        }) as DataStore<Preferences>).also { sharedStore = it }
    }

/**
 * Holds the context whose DataStore the preference writers edit.
 */
class StoreHolder(val context: Context) {
    /** Stores the string under key in its own edit; ProcessTask label 3 is the edit step. */
    @Suppress("UNCHECKED_CAST")
    suspend fun writeString(key: String, value: String) {
        // Each call is a separate transaction. Writing two keys this way is two edits, not one
        // atomic change.
        context.dataStore.edit(ProcessTask(stringPreferencesKey(key), value, null) as suspend (MutablePreferences) -> Unit)
    }
}

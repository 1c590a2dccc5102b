/*
 * Tests that the DataStore preference writers persist values, that StateFlowAdapter emits a
 * preferences snapshot's keys, and that PluginCoroutine variant 3 removes entries. All three
 * writers share one StoreHolder, so the snapshot read after them holds all three keys, and the
 * later edits act on that same store. runBlocking lets the suspending write, emit and edit calls
 * run inside a plain test.
 */
package app.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import filepicker.PluginCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class PrefsWritersTest {
    @Test
    fun writersPersistAndKeysAreListed() = runBlocking {
        val holder = StoreHolder(RuntimeEnvironment.getApplication())
        BooleanPrefsWriter("flag", holder, true).write()
        DoublePrefsWriter("ratio", holder, 0.5).write()
        // The general writer with kind 0 stores the string under "name".
        PrefsWriter(holder, "name", "clash", 0).write()

        val prefs = holder.context.dataStore.data.first()
        assertEquals(true, prefs[booleanPreferencesKey("flag")])
        assertEquals(0.5, prefs[doublePreferencesKey("ratio")]!!, 0.0)
        assertEquals("clash", prefs[stringPreferencesKey("name")])

        var keys: Any? = null
        // The adapter hands the collector the emitted preferences' keys, which the lambda keeps in
        // keys for the check below.
        StateFlowAdapter(FlowCollector { keys = it }, 0).emit(prefs)
        assertEquals(setOf("flag", "ratio", "name"), (keys as Set<*>).map { (it as Preferences.Key<*>).name }.toSet())

        // PluginCoroutine variant 3 removes the listed names, or every entry for a null list.
        val store = holder.context.dataStore
        // The unchecked cast lets the PluginCoroutine object be passed as the edit transform.
        store.edit(PluginCoroutine(listOf("flag"), null, 3) as suspend (MutablePreferences) -> Unit)
        assertEquals(setOf("ratio", "name"), store.data.first().asMap().keys.map { it.name }.toSet())
        store.edit(PluginCoroutine(null, null, 3) as suspend (MutablePreferences) -> Unit)
        assertEquals(0, store.data.first().asMap().size)
    }
}

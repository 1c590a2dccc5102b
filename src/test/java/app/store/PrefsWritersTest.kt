package app.store

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsWritersTest {
    @Test
    fun writersPersistAndKeysAreListed() = runBlocking {
        val holder = StoreHolder(RuntimeEnvironment.getApplication())
        BooleanPrefsWriter("flag", holder, true).write()
        DoublePrefsWriter("ratio", holder, 0.5).write()
        PrefsWriter(holder, "name", "clash", 0).write()

        val prefs = holder.context.dataStore.data.first()
        assertEquals(true, prefs[booleanPreferencesKey("flag")])
        assertEquals(0.5, prefs[doublePreferencesKey("ratio")]!!, 0.0)
        assertEquals("clash", prefs[stringPreferencesKey("name")])

        var keys: Any? = null
        StateFlowAdapter(FlowCollector { keys = it }, 0).emit(prefs)
        assertEquals(setOf("flag", "ratio", "name"), (keys as Set<*>).map { (it as Preferences.Key<*>).name }.toSet())
    }
}

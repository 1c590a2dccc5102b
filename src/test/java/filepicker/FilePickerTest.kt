/*
 * Robolectric tests for a file-saving delegate and an activity lifecycle observer. The save test
 * gives the delegate bytes and a CallResult that records every answer in one list. It then runs
 * the PluginCoroutine body to completion and drains the main looper, so work the save posted there
 * has run before the assertions. The observer test registers an observer for one activity. It
 * checks the application's own callback list to confirm that the observer survives another
 * activity's destruction and is removed when its own activity is destroyed.
 */
package filepicker

import android.app.Activity
import android.net.Uri
import android.os.Looper
import app.messaging.CallResult
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class FilePickerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val answers = ArrayList<Any?>()
    /**
     * success records the result and error records only the code, so each answer adds exactly one
     * entry to the list; notImplemented adds nothing.
     */
    private val result = object : CallResult {
        override fun success(result: Any?) { answers.add(result) }
        override fun error(code: String, message: String?, details: Any?) { answers.add(code) }
        override fun notImplemented() {}
    }

    @Suppress("UNCHECKED_CAST")
    private fun save(delegate: FilePickerDelegate, uri: Uri) {
        // PluginCoroutine is cast to a suspend lambda on CoroutineScope and invoked inside
        // runBlocking, which returns only after that body and any coroutines it starts in the same
        // scope have finished.
        runBlocking { (PluginCoroutine(delegate, uri, null, 0) as suspend CoroutineScope.() -> Any?).invoke(this) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun savesTheBytesAndAnswersWithThePathOrTheError() {
        val delegate = FilePickerDelegate(app).apply { bytes = byteArrayOf(1, 2, 3); pendingResult = result }
        val written = ByteArrayOutputStream()
        val target = Uri.parse("content://docs/document/saved.bin")
        shadowOf(app.contentResolver).registerOutputStream(target, written)
        save(delegate, target)
        assertEquals(listOf("/document/saved.bin"), answers)
        assertTrue(written.toByteArray().contentEquals(byteArrayOf(1, 2, 3)))

        val broken = Uri.parse("content://docs/document/broken.bin")
        // Every write throws an IOException, so this save fails and its error code is appended
        // after the first answer.
        shadowOf(app.contentResolver).registerOutputStream(broken, object : OutputStream() {
            override fun write(b: Int) = throw IOException("disk full")
        })
        delegate.pendingResult = result
        save(delegate, broken)
        assertEquals(listOf("/document/saved.bin", "unknown_path"), answers)
    }

    @Test
    fun observerLeavesWithItsActivity() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val observer = ActivityLifecycleObserver(controller.get())
        app.registerActivityLifecycleCallbacks(observer)
        // The platform keeps registered lifecycle callbacks in a private list, read here by
        // reflection so registration can be checked directly.
        val callbacks = ReflectionHelpers.getField<ArrayList<Any>>(app, "mActivityLifecycleCallbacks")
        Robolectric.buildActivity(Activity::class.java).setup().destroy()
        // Destroying a different activity must leave the observer registered.
        assertTrue(callbacks.contains(observer))
        controller.destroy()
        assertFalse(callbacks.contains(observer))
    }
}

/*
 * Tests DataStoreHolder over a FileStorage that keeps one String per file. Covered: reading the
 * default when the file is absent, updateData returning and persisting the new value while
 * collectors of data see it, and picking up a write announced through another process's
 * coordinator. Also covered: running migrations once before the first read, and passing a
 * serializer's IOException to the reader. Collectors are started with async, and each test waits
 * until a collector is subscribed before changing anything, so no value is missed.
 */
package app.datastore

import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.datastore.core.DataMigration
import androidx.datastore.core.FileStorage
import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.createSingleProcessCoordinator
import androidx.datastore.core.Serializer
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** DataStoreHolder: data (EventTask 6), updateData (EventTask 7) and the migrations (StorageHelper kind 11). */
@RunWith(RobolectricTestRunner::class)
class DataStoreHolderTest {
    @get:Rule
    val folder = TemporaryFolder()

    /** Stores a String as UTF-8; a file starting with "?" is unreadable. */
    private object Text : Serializer<Any?> {
        // The value read when the file does not exist.
        override val defaultValue: Any? = ""

        override suspend fun readFrom(input: InputStream): Any? {
            val text = input.readBytes().decodeToString()
            if (text.startsWith("?")) throw IOException("unreadable")
            return text
        }

        // Only Strings are written; any other value fails the cast.
        override suspend fun writeTo(t: Any?, output: OutputStream) = output.write((t as String).toByteArray())
    }

    /**
     * With null content the new temporary file is deleted, so the store starts from a missing
     * file.
     */
    private fun file(content: String? = null): File = folder.newFile().also { if (content != null) it.writeText(content) else it.delete() }

    private fun store(file: File, vararg migrations: DataMigration<Any?>) =
        DataStoreHolder(FileStorage(Text) { file }, migrations.toList(), null, Dispatchers.IO + Job())

    @Test
    fun readsUpdatesAndEmitsNewData() = runBlocking {
        val file = file()
        val store = store(file)
        assertEquals("", store.data.first())
        val started = CompletableDeferred<Unit>()
        val latest = async { store.data.onEach { started.complete(Unit) }.first { it == "ab" } }
        // Waiting for the first value makes sure the collector is subscribed before the updates
        // start.
        started.await()
        assertEquals("a", store.updateData { "a" })
        // updateData passes the current value to the transform and returns what it wrote, so "a" +
        // "b" gives "ab".
        assertEquals("ab", store.updateData { (it as String) + "b" })
        assertEquals("ab", withTimeout(5000) { latest.await() })
        // The final value has also been written to disk.
        assertEquals("ab", file.readText())
    }

    /** The coordinator of a file another process writes too: it bumps the version and notifies. */
    private class Shared(file: File) : InterProcessCoordinator by createSingleProcessCoordinator(file) {
        var version = 0
        override val updateNotifications = MutableSharedFlow<Unit>()
        /**
         * Version and notifications are overridden so the test can act as the other process, while
         * the rest still comes from the single-process coordinator.
         */
        override suspend fun getVersion() = version
        override suspend fun incrementAndGetVersion() = ++version
    }

    @Test
    fun anotherProcessWriteReachesCollectors() = runBlocking {
        val file = file("mine")
        val shared = Shared(file)
        val store = DataStoreHolder(FileStorage(Text, { shared }) { file })
        val started = CompletableDeferred<Unit>()
        val latest = async { store.data.onEach { started.complete(Unit) }.first { it == "theirs" } }
        started.await()
        // A MutableSharedFlow without replay drops emissions that have no subscriber, so the test
        // waits until the store listens.
        shared.updateNotifications.subscriptionCount.first { it > 0 }
        file.writeText("theirs")
        // The file content and the version both change before the notification is sent.
        shared.version++
        shared.updateNotifications.emit(Unit)
        assertEquals("theirs", withTimeout(5000) { latest.await() })
    }

    @Test
    fun migrationsRunOnceBeforeTheFirstRead() = runBlocking {
        var runs = 0
        val migration = object : DataMigration<Any?> {
            // Only the stored value "old" is migrated.
            override suspend fun shouldMigrate(currentData: Any?) = currentData == "old"
            override suspend fun migrate(currentData: Any?): Any? = "new".also { runs++ }
            override suspend fun cleanUp() {}
        }
        val file = file("old")
        val store = store(file, migration)
        assertEquals("new", store.data.first())
        assertEquals("new!", store.updateData { (it as String) + "!" })
        // The read and the update together ran the migration just once.
        assertEquals(1, runs)
        assertEquals("new!", file.readText())
    }

    @Test
    fun failedReadsReachTheCaller() = runBlocking {
        // A file starting with "?" makes the serializer throw.
        val store = store(file("?"))
        try {
            store.data.first()
            fail()
        } catch (e: IOException) {
            assertEquals("unreadable", e.message)
        }
    }
}

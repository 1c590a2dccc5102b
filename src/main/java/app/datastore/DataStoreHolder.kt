package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataMigration
import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.Storage
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.core.readData
import app.adapter.DelegatingAdapter
import app.events.EventTask
import app.events.TaskRunner
import app.secure.StorageHelper
import datastore.CompletionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * A DataStore over [storage] built from the app's copies of DataStore's internals: the cache is
 * DelegatingAdapter kind 24, updates go through the write actor StorageHelper kind 12 (counted by
 * DelegatingAdapter kind 23), the migrations run once, before the first read or update, in
 * StorageHelper kind 11, `data` is EventTask kind 6 and `updateData` EventTask kind 7. Changes
 * other processes make are picked up while `data` is collected.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class DataStoreHolder(
    private val storage: Storage<Any?>,
    migrations: List<DataMigration<Any?>> = emptyList(),
    private val corruptionHandler: ReplaceFileCorruptionHandler<Any?>? = null,
    context: CoroutineContext = Dispatchers.IO + SupervisorJob(),
) : DataStore<Any?> {

    /** The store's own scope: the actor, the migrations and the update collector run in it. */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(context + SupervisorJob(context[Job]))

    /** The cache of the newest state read or written. */
    @JvmField
    val a0 = DelegatingAdapter(24)

    /**
     * The cast runs at construction, so a0's delegate must be a MutableStateFlow.
     */
    @JvmField
    val stateFlow = a0.delegate as MutableStateFlow<Any?>

    /**
     * The connection is held as a Lazy so isInitialized can be asked; it opens on first use.
     */
    private val connectionDelegate = lazy { storage.createConnection() }
    private val connection by connectionDelegate

    /** Runs the migrations once. */
    private val init = StorageHelper(this, migrations)

    /** Serializes updateData calls; a closed scope leaves the cache Final and closes the storage. */
    @JvmField
    val e0 = StorageHelper(
        scope,
        { cause: Throwable? ->
            cause?.let { a0.pushLatest(DataStoreEmpty(it)) }
            // Reading connection would create it, so this check keeps a connection from being
            // opened only to be closed.
            if (connectionDelegate.isInitialized()) {
                connection.close()
            }
        },
        { message: Any? -> handleUpdate(message as k1.UpdateMessage) },
    )

    /**
     * This guards collectors and updateCollector while several collectors start and stop at once.
     */
    private val collectorLock = Mutex()
    private var collectors = 0
    private var updateCollector: Job? = null

    /**
     * The flow is cold, so each collection builds its own EventTask of kind 6.
     */
    override val data: Flow<Any?> = flow { EventTask(this@DataStoreHolder, 6).invoke(this) }

    override suspend fun updateData(transform: suspend (t: Any?) -> Any?): Any? =
        coroutineScope { EventTask(this@DataStoreHolder, transform).invoke(this) }

    /**
     * The first call opens the storage connection.
     */
    fun coordinator(): InterProcessCoordinator = connection.coordinator

    /** The first collector of `data` starts following file changes; see [decrementCollector]. */
    suspend fun incrementCollector() {
        collectorLock.withLock {
            // Only the step from 0 to 1 starts a job, so all concurrent collectors share one.
            if (++collectors == 1) {
                // The job first waits for the migrations' deferred, so refreshes begin only after
                // init.
                updateCollector = scope.launch {
                    (init.second as CompletableDeferred<*>).await()
                    // conflate means a burst of file changes triggers one refresh instead of one
                    // per change.
                    coordinator().updateNotifications.conflate().collect(TaskRunner(this@DataStoreHolder, 3))
                }
            }
        }
    }

    /** The last collector of `data` gone, file changes are no longer followed. */
    suspend fun decrementCollector() {
        collectorLock.withLock {
            // Calls must pair with incrementCollector, and only the step from 1 to 0 cancels the
            // job.
            if (--collectors == 0) {
                updateCollector?.cancel()
                updateCollector = null
            }
        }
    }

    /** The state `data` starts from: Final as it is, a failed init as ReadException, else a fresh read. */
    suspend fun readState(requireLock: Boolean): k1.State {
        // Once the scope has ended, no read is tried.
        if (a0.getNextItem() is DataStoreEmpty) {
            return a0.getNextItem()
        }
        try {
            readAndInit()
        } catch (e: Throwable) {
            // An init failure becomes a ReadException state instead of escaping to the collector.
            return k1.ReadException(e, -1)
        }
        return readDataAndUpdateCache(requireLock)
    }

    private suspend fun readAndInit() {
        // The version is taken before init so that a failure records the version seen before the
        // read.
        val preReadVersion = coordinator().getVersion()
        try {
            init.runOnce()
        } catch (e: Throwable) {
            // The failure is cached so that handleUpdate can compare it by identity with an
            // update's lastState.
            a0.pushLatest(k1.ReadException(e, preReadVersion))
            throw e
        }
    }

    /** The cached state while it is current Data, else a read; only a read under the lock updates the cache. */
    suspend fun readDataAndUpdateCache(requireLock: Boolean): k1.State {
        val current = a0.getNextItem()
        val version = coordinator().getVersion()
        // Cached Data at the coordinator's current version needs no file read.
        if (current is k1.Data && current.version == version) {
            return current
        }
        // This is used as the failure's version when tryLock could not take the lock.
        val cachedVersion = current.version
        val (state, locked) = if (requireLock) {
            // lock waits for the file lock. tryLock runs its block at once, and locked says
            // whether the lock was taken.
            coordinator().lock {
                val read = try {
                    readDataOrHandleCorruption(true)
                } catch (e: Throwable) {
                    k1.ReadException(e, coordinator().getVersion())
                }
                read to true
            }
        } else {
            coordinator().tryLock { locked ->
                val read = try {
                    readDataOrHandleCorruption(locked)
                } catch (e: Throwable) {
                    k1.ReadException(e, if (locked) coordinator().getVersion() else cachedVersion)
                }
                read to locked
            }
        }
        if (locked) {
            a0.pushLatest(state)
        }
        return state
    }

    /** Reads the file; a corrupt file is replaced by the corruption handler's data, written under the lock. */
    suspend fun readDataOrHandleCorruption(hasWriteFileLock: Boolean): k1.Data {
        try {
            // The caller holds the lock, so the version read after the data belongs to that data.
            if (hasWriteFileLock) {
                val value = connection.readData()
                return k1.Data(value, coordinator().getVersion())
            }
            // This is taken before tryLock because, without the lock, a version read later may
            // belong to a newer write.
            val preLockVersion = coordinator().getVersion()
            return coordinator().tryLock { locked ->
                val value = connection.readData()
                k1.Data(value, if (locked) coordinator().getVersion() else preLockVersion)
            }
        } catch (e: CorruptionException) {
            // Without a handler, the corruption exception propagates unchanged.
            val handler = corruptionHandler ?: throw e
            // The handler runs before the lock is taken, and its value is written only if the file
            // is still corrupt.
            var value = handler.handleCorruption(e)
            val version: Int
            try {
                val replace: suspend () -> Int = {
                    try {
                        // Another process may have fixed the file meanwhile.
                        value = connection.readData()
                        coordinator().getVersion()
                    } catch (stillCorrupt: CorruptionException) {
                        // writeData returns the new version, and that becomes the result of
                        // replace.
                        writeData(value, true)
                    }
                }
                // The lock is taken only when the caller does not already hold it.
                version = if (hasWriteFileLock) replace() else coordinator().lock(replace)
            } catch (writeFailure: Throwable) {
                // The caller gets the corruption exception, with the write failure attached as
                // suppressed.
                e.addSuppressed(writeFailure)
                throw e
            }
            return k1.Data(value, version)
        }
    }

    /** Writes [value] at a new version, which it returns; the cache takes it when [updateCache]. */
    suspend fun writeData(value: Any?, updateCache: Boolean): Int {
        var version = 0
        connection.writeScope {
            // The version goes up before the write, so a reader never misses a finished write.
            version = coordinator().incrementAndGetVersion()
            writeData(value)
            if (updateCache) {
                a0.pushLatest(k1.Data(value, version))
            }
        }
        return version
    }

    private suspend fun handleUpdate(update: k1.UpdateMessage) {
        // Any failure, including one from a read, completes ack instead of escaping the actor.
        update.ack.completeWith(runCatching {
            // coroutineContext comes last, so its Job and dispatcher win over the caller's; the
            // caller's other elements are kept.
            withContext(update.callerContext + kotlin.coroutines.coroutineContext) {
                when (val current = a0.getNextItem()) {
                    is k1.Data -> transformAndWrite(update)
                    is k1.ReadException, is k1.UnInitialized -> {
                        // Only an update that saw this exact failed state retries the init.
                        if (current !== update.lastState) {
                            // Another update read first and failed too.
                            throw (current as k1.ReadException).readException
                        }
                        readAndInit()
                        transformAndWrite(update)
                    }
                    else -> throw (current as DataStoreEmpty).finalException
                }
            }
        })
    }

    private suspend fun transformAndWrite(update: k1.UpdateMessage): Any? =
        coordinator().lock {
            // The file is read again under the lock instead of trusting the cache.
            val current = readDataOrHandleCorruption(true)
            // The transform runs in the caller's context, not the actor's.
            val next = withContext(update.callerContext) { (update.transform as suspend (Any?) -> Any?)(current.value) }
            // The values are compared with equals, so a transform that returns an equal value
            // writes nothing and the version stays.
            if (current.value != next) {
                writeData(next, true)
            }
            next
        }

    companion object {
        /** Static entry for the update collector (TaskRunner kind 3). */
        @JvmStatic
        suspend fun refresh(store: DataStoreHolder, requireLock: Boolean): Any? = store.readDataAndUpdateCache(requireLock)

        /** Static entry for the init block (StorageHelper kind 11). */
        suspend fun readState(store: DataStoreHolder, hasWriteFileLock: Boolean): Any? = store.readDataOrHandleCorruption(hasWriteFileLock)
    }
}

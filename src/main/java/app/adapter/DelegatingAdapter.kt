/*
 * Routes many callback, flow and helper roles through one object: a stored delegate plus an
 * integer kind that some roles use to choose a branch. Each override or helper casts the delegate
 * to the type its role needs. The delegate's type is fixed by whichever constructor built the
 * instance, so a method only works on an instance built for that role. pushLatest and getNextItem
 * share the MutableStateFlow that kind 24 creates. The TextInputPlugin methods read and change
 * that plugin's fields in place. The companion holds stateless static helpers.
 */
package app.adapter

import android.app.Activity
import android.graphics.Rect
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.Log
import android.view.PointerIcon
import com.follow.clash.core.InvokeInterface
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import app.core.ResourceHolder
import app.store.StateFlowAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.clash.support.Logger

/**
 * Only collect, a, onResult and onFailure branch on kind; every other member ignores it and relies
 * only on the delegate's runtime type, so a wrong delegate fails with ClassCastException at the
 * cast.
 */
class DelegatingAdapter(
    @JvmField val delegate: Any?,
    @JvmField val kind: Int
) : d0.FutureCallback<Any?>, app.async.AsyncFunction, app.futures.FutureResolver, a8.StreamHandler, InvokeInterface, Flow<Any?>, d4.RemoteCall {

    /**
     * Kind 23 starts from an AtomicInteger at 0. Kind 24 starts from a MutableStateFlow holding
     * UnInitialized, which pushLatest always replaces with the first state pushed. Any other kind
     * gets an androidx.lifecycle.c0_2 instance.
     */
    constructor(kind: Int) : this(
        when (kind) {
            23 -> AtomicInteger(0)
            24 -> MutableStateFlow<Any?>(k1.UnInitialized.INSTANCE)
            else -> androidx.lifecycle.c0_2().also { HashMap<Any?, Any?>() }
        },
        kind
    )

    /**
     * The list is copied into a new ArrayList, so later changes to the caller's list do not reach
     * containsType, findByExactType, filterByType or describeChildren.
     */
    constructor(list: List<*>) : this(ArrayList<Any?>(list), 2)

    /**
     * Only the telemetry data is kept, with kind 18; the client argument is not stored, and accept
     * later reads the data back from delegate.
     */
    constructor(client: i4.TelemetryLoggingClient, api: i4.TelemetryData) : this(api, 18)

    /**
     * The edit text is wrapped in its emoji helper with kind 10; setEnabled reaches the text
     * watcher through this helper.
     */
    constructor(source: g.AppCompatEditText) : this(o.AppCompatEmojiEditTextHelper(source), 10)

    /**
     * Kinds 17 and 22 pass modes 1 and 2 to StateFlowAdapter, and every other kind passes mode 4;
     * for every kind the delegate must be a Flow.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            17 -> (delegate as Flow<Any?>).collect(StateFlowAdapter(collector, 1))
            // Kind 22 unwraps DataStore states into their values.
            22 -> (delegate as Flow<Any?>).collect(StateFlowAdapter(collector, 2))
            else -> (delegate as Flow<Any?>).collect(StateFlowAdapter(collector, 4))
        }
    }

    /**
     * The transformer runs synchronously on the calling thread and its result is wrapped in an
     * already completed future; if apply throws, the exception reaches the caller and no future is
     * created.
     */
    override fun apply(t: Any?): com.google.common.util.concurrent.ListenableFuture<*> = d0.CameraFutures.immediateFuture((delegate as app.transform.Transformer).apply(t))

    override fun a(t: Any?) {
        when (kind) {
            // Kind 0 completes the completer with a fresh ArrayList copy of the received list, so
            // the completer does not share the caller's list.
            0 -> { val raw = t as List<*>; (delegate as app.futures.Completer).set(ArrayList(raw)) }
            27 -> t as Void?
            else -> t as Void?
        }
    }

    /**
     * The sink is stored on the file picker delegate so that it can emit events; onCancel clears
     * the same field.
     */
    override fun onListen(sink: a8.EventSink) {
        (delegate as filepicker.FilePickerDelegate).eventListener = sink
    }

    /**
     * Builds a one-way binder call that writes the interface token, the callback binder and the
     * stored telemetry data in that order, then sends it as transaction 1; the write order has to
     * match what the receiving side reads.
     */
    override fun accept(client: Any?, source: Any?) {
        val telemetryClient = client as i4.TelemetryClient
        val completionSource = source as w4.TaskCompletionSource
        // The completion source is wrapped in a StatusCallback, with 0 as its second argument, so
        // that the task can be completed when the remote side calls back.
        val callback = i4.StatusCallback(completionSource, 0)
        val service = telemetryClient.getService() as i4.TelemetryServiceProxy
        val data = delegate as i4.TelemetryData
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        parcel.writeStrongBinder(callback)
        o4.SafeParcelWriter.writeTypedObject(parcel, data)
        service.transactOneway(parcel, 1)
    }

    override fun onCancel() {
        (delegate as filepicker.FilePickerDelegate).eventListener = null
    }

    /**
     * Kinds 15 and 16 forward the string to a function delegate unchanged.
     */
    override fun onResult(s: String?) {
        when (kind) {
            15 -> (delegate as (String?) -> Any?)(s)
            16 -> (delegate as (String?) -> Any?)(s)
            else -> {
                val result = delegate as app.messaging.CallResult
                when (s) {
                    // A null string gives success(true), the denied code gives success(false)
                    // rather than an error, the pending code is reported as an error under that
                    // same code, and any other string becomes the generic error.
                    null -> result.success(true)
                    "MOBILE_SCANNER_CAMERA_PERMISSION_DENIED" -> result.success(false)
                    "MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING" -> result.error("MOBILE_SCANNER_CAMERA_PERMISSION_REQUEST_PENDING", "Another request is ongoing and multiple requests cannot be handled at once.", null)
                    else -> result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null)
                }
            }
        }
    }

    override fun onFailure(t: Throwable?) {
        when (kind) {
            // Only a TimeoutException is handed to the completer as a failure; any other
            // throwable, including null, completes it with an empty list, so for example a
            // cancellation still yields [].
            0 -> { val e = t as? TimeoutException; val completer = delegate as app.futures.Completer; if (e != null) completer.setException(t) else completer.set(Collections.EMPTY_LIST) }
            27 -> {
                val session = delegate as n.CaptureSession
                // The opener is stopped under sessionLock whatever the state is. The session is
                // logged and closed only when the state's ordinal is 4, 5 or 6 and the failure is
                // not a CancellationException, so a cancellation never closes the session here.
                synchronized(session.sessionLock) {
                    session.sessionOpener.stop()
                    val ordinal = session.state.ordinal
                    if ((ordinal == 4 || ordinal == 5 || ordinal == 6) && t !is CancellationException) {
                        Logger.error("CaptureSession", "Opening session with fail " + session.state, t)
                        session.finishClose()
                    }
                }
            }
            else -> {
                val session = delegate as n.SynchronizedCaptureSessionBaseImpl
                synchronized(session.lock) {
                    // The held surfaces are released and the list is set to null inside the
                    // session lock, so a second failure finds null and does not decrement the use
                    // counts again.
                    session.heldDeferrableSurfaces?.let { list -> for (surface in list) (surface as a0.DeferrableSurface).decrementUseCount(); session.heldDeferrableSurfaces = null }
                }
                session.u.e()
                val repository = session.captureSessionRepository
                // The repository is notified after the session lock has been released, so this
                // call never runs while that lock is held.
                repository.onCaptureSessionConfigureFail(session)
                // Removal from creatingCaptureSessions happens under lock, after
                // onCaptureSessionConfigureFail(session) has run.
                synchronized(repository.lock) { (repository.creatingCaptureSessions as LinkedHashSet<Any?>).remove(session) }
            }
        }
    }

    /**
     * Stores the completer as the ListFuture's result notifier and returns a label built from this
     * adapter's own toString.
     */
    override fun shutdown(completer: app.futures.Completer): Any? {
        val future = delegate as d0.ListFuture
        // A second call throws, because resultNotifier must still be null the first time it is set.
        app.clash.support.MessageFirstPreconditions.checkState("The result can only set once!", future.resultNotifier == null)
        future.resultNotifier = completer
        return "ListFuture[$this]"
    }

    fun disposeView(viewId: Int) {
        val controller = delegate as io.flutter.plugin.platform.PlatformViewsController2
        // The id is removed from currentFrameUsedPlatformViewIds before the lookup, so even an
        // unknown id leaves no entry there.
        controller.currentFrameUsedPlatformViewIds.remove(viewId)
        val view = controller.platformViews.get(viewId)
        if (view == null) {
            Log.e("PlatformViewsController2", "Disposing unknown platform view with id: $viewId")
            return
        }
        // A known view is removed from the map and detached from its parent when that parent is a
        // ViewGroup; otherwise it is only dropped from the map.
        controller.platformViews.remove(viewId); (view.parent as? android.view.ViewGroup)?.removeView(view)
    }

    fun pushLatest(value: k1.State) {
        val state = delegate as MutableStateFlow<Any?>
        // Compare-and-set loop: retry until the new state is stored.
        while (true) {
            // The value read here is the one handed to compareAndSet, so a write by another thread
            // in between makes the CAS fail and the loop reads the value again.
            val current = state.value
            val previous = current as k1.State?
            val next: Any? = if (previous is k1.ReadException || previous == k1.UnInitialized.INSTANCE) {
                // A ReadException or UnInitialized state is always replaced by the incoming state,
                // whatever type that state is.
                value
            } else if (previous is k1.Data) {
                // Of two k1.Data values the one with the larger version wins; on a tie the stored one is
                // kept.
                if (value.version > previous.version) value else previous
            } else if (previous is app.datastore.DataStoreEmpty) {
                // Once a final (DataStoreEmpty) value is stored it is never replaced.
                previous
            } else {
                // Any other stored state type ends the call without writing anything.
                f6.Throws.failNoWhenBranch()
                return
            }
            if (state.compareAndSet(current, next)) break
        }
    }

    /**
     * Returns the current snapshot of the same flow that pushLatest writes, without waiting for a
     * change.
     */
    fun getNextItem(): k1.State = (delegate as MutableStateFlow<*>).value as k1.State

    /**
     * True when any item is an instance of type or of a subclass of it; every item must be
     * non-null.
     */
    fun containsType(type: Class<*>): Boolean = (delegate as ArrayList<*>).any { type.isAssignableFrom(it!!::class.java) }

    /**
     * Matches only the exact runtime class, so subclasses do not count, unlike containsType; it
     * returns the first match or null.
     */
    fun findByExactType(type: Class<*>): a0.Quirk? = (delegate as ArrayList<*>).find { it!!::class.java == type } as a0.Quirk?

    fun filterByType(type: Class<*>): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        val items = delegate as ArrayList<*>
        // Keeps list order and includes subclasses, matching the test that containsType uses.
        items.forEach { if (type.isAssignableFrom(it!!::class.java)) list.add(it) }
        return list
    }

    // Wrap the listener unless it is already wrapped or a NumberKeyListener.
    fun wrapKeyListener(listener: KeyListener?): KeyListener? = when {
        listener is NumberKeyListener -> listener
        listener is q1.EmojiKeyListener -> listener
        // A null listener stays null, so no wrapper is created around an absent listener.
        listener == null -> null
        listener is NumberKeyListener -> listener
        else -> q1.EmojiKeyListener(listener)
    }

    fun toContentUri(file: File, authority: String?): Uri? {
        val strategy = v0.SimplePathStrategy.getPathStrategy(delegate as Activity, authority)
        val canonicalPath: String = try {
            file.canonicalPath
        } catch (e: IOException) {
            // If the canonical path cannot be resolved, the failure is reported with the file and
            // null is returned if that call comes back.
            androidx.lifecycle.a_2.failArgumentWithValue(file, "Failed to resolve canonical path for ")
            return null
        }

        var currentBestKey: String? = null
        var currentBestRoot: File? = null

        // Pick the configured root with the longest path that contains the file.
        for ((rootKey, rootPathFile) in strategy.roots as Map<String, File>) {
            val rootPath = rootPathFile.path

            val normalizedPath = v0.SimplePathStrategy.removeTrailingSlash(canonicalPath)
            val normalizedRoot = v0.SimplePathStrategy.removeTrailingSlash(rootPath)

            // Appending "/" to the root stops /data/filesX from matching the root /data/files, and
            // a file equal to the root itself never matches. When two roots have the same length,
            // the first one seen is kept.
            if (normalizedPath.startsWith("$normalizedRoot/") &&
                (currentBestRoot == null || rootPath.length > currentBestRoot.path.length)) {
                currentBestRoot = rootPathFile
                currentBestKey = rootKey
            }
        }

        if (currentBestRoot != null) {
            val rootPath = currentBestRoot.path
            // A root that ends with "/" already covers the separator in its length; otherwise one
            // more character is skipped. For example, root /a/b and file /a/b/c give "c".
            val partialPath = if (rootPath.endsWith("/")) {
                canonicalPath.substring(rootPath.length)
            } else {
                canonicalPath.substring(rootPath.length + 1)
            }

            val encodedFileName = Uri.encode(currentBestKey)
            // "/" is left unescaped so that directories stay separate path segments, while the
            // root key is encoded in full.
            val encodedPartialPath = Uri.encode(partialPath, "/")
            val encodedPath = "$encodedFileName/$encodedPartialPath"

            val contentUriBuilder = Uri.Builder()
                .scheme("content")
                .authority(strategy.authority)
                .encodedPath(encodedPath)
            return contentUriBuilder.build()
        }

        // Reached only when no configured root contains the canonical path.
        r5.Throws.failArgument(n.Concat.concat("Failed to find configured root that contains ", canonicalPath))
        return null
    }

    fun setEnabled(enabled: Boolean) {
        val watcher = ((delegate as o.AppCompatEmojiEditTextHelper).emojiEditTextHelper as i2.EmojiEditTextHelper).textWatcher as q1.EmojiTextWatcher
        // Nothing happens when the state is unchanged; otherwise the callback is removed under the
        // write lock before enabled flips.
        if (watcher.enabled != enabled) {
            watcher.initCallback?.let { callback ->
                val global = o1.EmojiCompat.get()
                app.clash.support.MessageFirstPreconditions.checkNotNull(callback, "initCallback cannot be null")
                val lock = global.initLock
                lock.writeLock().lock()
                try {
                    global.initCallbacks.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            watcher.enabled = enabled
            // Only on enabling is the editor's current text passed on, together with EmojiCompat's
            // current load state.
            if (enabled) {
                q1.EmojiTextWatcher.processTextOnInit(watcher.editText, o1.EmojiCompat.get().getLoadState())
            }
        }
    }

    /**
     * Gaining focus targets a virtual display platform view and restarts input at once, clearing
     * the pending flag. Losing focus switches to the physical display type with the same id and
     * drops the last input connection without a restart.
     */
    fun onFocusChanged(viewId: Int, hasFocus: Boolean) {
        val plugin = delegate as io.flutter.plugin.editing.TextInputPlugin
        val view = plugin.mView
        if (hasFocus) {
            view.requestFocus()
            plugin.inputTarget = b1.InputTarget(io.flutter.plugin.editing.InputTargetType.VIRTUAL_DISPLAY_PLATFORM_VIEW, viewId)
            plugin.mImm.restartInput(view)
            plugin.mRestartInputPending = false
        } else {
            plugin.inputTarget = b1.InputTarget(io.flutter.plugin.editing.InputTargetType.PHYSICAL_DISPLAY_PLATFORM_VIEW, viewId)
            plugin.lastInputConnection = null
        }
    }

    fun updateEditingState(state: z7.TextEditState) {
        val plugin = delegate as io.flutter.plugin.editing.TextInputPlugin
        val view = plugin.mView
        // Restart input when the previously composed region changed.
        if (!plugin.mRestartInputPending) {
            plugin.mLastKnownFrameworkTextEditingValue?.let { lastState ->
                if (lastState.composingStart >= 0 && lastState.composingEnd > lastState.composingStart) {
                    val length = lastState.composingEnd - lastState.composingStart
                    // Example: a last composing range 2..5 holding "abc" against a new range 2..5
                    // holding "abd" differs in one character, so a restart is scheduled; ranges of
                    // different lengths always schedule one. Indexing assumes each composing range
                    // lies within its own text.
                    val composingChanged = length != state.composingEnd - state.composingStart || (length > 0 && (0 until length).any { lastState.text[lastState.composingStart + it] != state.text[state.composingStart + it] })
                    plugin.mRestartInputPending = composingChanged
                }
            }
        }
        // The new state is stored and applied to the editable before any restart, so a restart
        // always runs with the updated text.
        plugin.mLastKnownFrameworkTextEditingValue = state
        plugin.mEditable.setEditingState(state)
        if (plugin.mRestartInputPending) {
            plugin.mImm.restartInput(view)
            plugin.mRestartInputPending = false
        }
    }

    /**
     * The order matters. The old view exits first, then the listener is removed from the old
     * editable before that editable is replaced. The new one is seeded from the autofill edit
     * state, or from null when there is no autofill, and the listener is attached again at the
     * end.
     */
    fun startInput(clientId: Int, configuration: z7.Configuration) {
        val plugin = delegate as io.flutter.plugin.editing.TextInputPlugin
        plugin.notifyViewExited()
        plugin.configuration = configuration
        plugin.inputTarget = b1.InputTarget(io.flutter.plugin.editing.InputTargetType.FRAMEWORK_CLIENT, clientId)
        plugin.mEditable.removeEditingStateListener(plugin)
        val autofill = configuration.autofill
        plugin.mEditable = io.flutter.plugin.editing.ListenableEditingState(autofill?.editState as z7.TextEditState?, plugin.mView)
        plugin.updateAutofillConfigurationIfNeeded(configuration)
        // A restart is left pending, so the next updateEditingState restarts input and skips its
        // composing comparison.
        plugin.mRestartInputPending = true
        if (plugin.inputTarget.type == io.flutter.plugin.editing.InputTargetType.VIRTUAL_DISPLAY_PLATFORM_VIEW) {
            plugin.isInputConnectionLocked = false
        }
        plugin.lastClientRect = null
        plugin.mEditable.addEditingStateListener(plugin)
    }

    fun updateTransform(width: Double, height: Double, transform: DoubleArray) {
        val plugin = delegate as io.flutter.plugin.editing.TextInputPlugin
        val minMax = DoubleArray(4)
        // The matrix is read in column-major order: elements 12 and 13 are the translation and
        // element 15 is w. Elements 3 and 7 being zero with w equal to 1 marks the transform as
        // affine.
        val isAffine = transform[3] == 0.0 && transform[7] == 0.0 && transform[15] == 1.0
        // All four bounds start at the translated origin; the three corner calls of finder.inspect then widen
        // them to the box of the transformed rectangle.
        minMax[0] = transform[12] / transform[15]
        minMax[1] = minMax[0]
        minMax[2] = transform[13] / transform[15]
        minMax[3] = minMax[2]
        val finder = io.flutter.plugin.editing.j_2(isAffine, transform, minMax)
        finder.inspect(width, 0.0)
        finder.inspect(width, height)
        finder.inspect(0.0, height)
        val density = plugin.mView.context.resources.displayMetrics.density
        // minMax holds minX, maxX, minY and maxY. The left and top edges are truncated and the
        // right and bottom edges are rounded up after scaling by density. For example, bounds x
        // 0..100.4 and y 0..20 at density 2 give Rect(0, 0, 201, 40).
        plugin.lastClientRect = Rect(
            (minMax[0] * density).toInt(),
            (minMax[2] * density).toInt(),
            Math.ceil(minMax[1] * density.toDouble()).toInt(),
            Math.ceil(minMax[3] * density.toDouble()).toInt()
        )
    }

    fun setPointerIconByName(cursorName: String) {
        val view = (delegate as ResourceHolder).primary as c8.MouseCursorViewDelegate
        // The name table is built once into the shared static registry on the first call, and
        // later calls reuse it. Several names share one value, for example resizeLeft, resizeRight
        // and resizeColumn.
        if (ResourceHolder.sharedRegistry == null) {
            val cursors = HashMap<String, Int>(0)
            cursors.put("alias", 1010)
            cursors.put("allScroll", 1013)
            cursors.put("basic", 1000)
            cursors.put("cell", 1006)
            cursors.put("click", 1002)
            cursors.put("contextMenu", 1001)
            cursors.put("copy", 1011)
            cursors.put("forbidden", 1012)
            cursors.put("grab", 1020)
            cursors.put("grabbing", 1021)
            cursors.put("help", 1003)
            cursors.put("move", 1013)
            cursors.put("none", 0)
            cursors.put("noDrop", 1012)
            cursors.put("precise", 1007)
            cursors.put("text", 1008)
            cursors.put("resizeColumn", 1014)
            cursors.put("resizeDown", 1015)
            cursors.put("resizeDownLeft", 1016)
            cursors.put("resizeDownRight", 1017)
            cursors.put("resizeLeft", 1014)
            cursors.put("resizeLeftRight", 1014)
            cursors.put("resizeRight", 1014)
            cursors.put("resizeRow", 1015)
            cursors.put("resizeUp", 1015)
            cursors.put("resizeUpDown", 1015)
            cursors.put("resizeUpLeft", 1017)
            cursors.put("resizeUpRight", 1016)
            cursors.put("resizeUpLeftDownRight", 1017)
            cursors.put("resizeUpRightDownLeft", 1016)
            cursors.put("verticalText", 1009)
            cursors.put("wait", 1004)
            cursors.put("zoomIn", 1018)
            cursors.put("zoomOut", 1019)
            ResourceHolder.sharedRegistry = cursors
        }
        // An unknown name falls back to 1000, the same value as "basic".
        val iconType = ResourceHolder.sharedRegistry!!.getOrDefault(cursorName, 1000)
        view.setPointerIcon(
            PointerIcon.getSystemIcon(
                (view as p7.FlutterView).getContext(),
                iconType
            )
        )
    }

    /** Marker that an event step ran (EventCoroutine.drainList adds one per processor). */
    class Item(val kind: Int, val value: Any?)

    companion object {
        @JvmStatic
        fun transportNames(capabilities: NetworkCapabilities?): ArrayList<String> {
            val list = ArrayList<String>()
            if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                list.add("none")
                return list
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) list.add("wifi")
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) list.add("ethernet")
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) list.add("vpn")
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) list.add("mobile")
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) list.add("bluetooth")
            if (Build.VERSION.SDK_INT >= 35 && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE)) {
                list.add("satellite")
            }
            // When no known transport matched, a network that has internet capability reports
            // "other".
            if (list.isEmpty() && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                list.add("other")
            }
            if (list.isEmpty()) list.add("none")
            return list
        }

        @JvmStatic
        fun isDtmfKey(code: Int): Boolean = code in 48..57 || code == 35 || code == 42

        @JvmStatic
        fun describeChildren(adapter: DelegatingAdapter): String {
            val items = adapter.delegate as ArrayList<*>
            val names = items.map { it!!::class.java.simpleName }
            val sb = StringBuilder()
            names.forEachIndexed { i, name -> if (i > 0) sb.append(" | "); sb.append(name) }
            return sb.toString()
        }
    }
}

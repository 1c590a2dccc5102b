/*
 * Combines many unrelated roles in one class, with the kind value set by each constructor choosing
 * the role and the four untyped slots first to fourth read differently in each role. The roles
 * shown include an AES-GCM cipher for a preferences-backed secure store, camera image-capture node
 * setup and teardown, crop-region digital zoom, a named message and method channel over a
 * Messenger, builders and validators for AEAD and HMAC parameters and keys, a parser registry, an
 * emoji metadata index and a once-only data-store migration. Apart from onSuccess and onError,
 * methods cast the slots without checking kind, so a method works only on an instance built for
 * its own role. Within a role, the constructor and setters fill the slots that the later build,
 * encrypt, zoom, send or close calls read back.
 */
package app.secure

import aead.AeadVariant
import aead.AesCtrHmacAeadKey
import aead.AesCtrHmacAeadParameters
import aead.AesEaxParameters
import aead.AesGcmParameters

import android.app.Service
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.text.SpannableString
import android.text.style.LocaleSpan
import android.text.style.TtsSpan
import android.text.style.URLSpan
import android.util.Base64
import android.util.Log
import android.util.Size

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk

import bytes.Bytes

import callbacks.CaptureCallbacks

import camera2.CameraControlState
import camera2.NodeCaptureCallback
import camera2.OptionUnpacker
import camera2.Texts
import camera2.ZoomImpl

import camera2compat.CharacteristicsCompat
import camera2compat.Wrapper

import cameracore.CameraOperationException
import cameracore.CameraStateSource
import cameracore.CaptureConfig
import cameracore.ImageOutputOptions
import cameracore.ImageReaderProxy
import cameracore.ImmediateSurface
import cameracore.MutableConfig
import cameracore.OptionPriority
import cameracore.Quirks
import cameracore.UseCaseOptions

import cameraoptions.IoConfig
import cameraoptions.TargetConfig

import capture.CaptureNodeIn
import capture.CloseTask

import concurrent.Completer

import consumers.NodeConsumer

import continuations.BlockImpl

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope as Scope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel

import database.OperationResult

import datastore.CompletionCallback
import kotlinx.coroutines.CompletionHandler
import datastore.MigrationBlock
import datastore.State
import datastore.Store

import emoji.MetadataNode
import emoji.TypefaceMetadata

import errors.Errors

import factories.Factory

import failures.Failures

import flatbuffers.MetadataList

import functions.Block

import imaging.ImageReaderWrapper

import inject.Provider

import io.flutter.embedding.engine.FlutterJNI
import io.flutter.view.LocaleStringAttribute
import io.flutter.view.StringAttribute

import java.io.File
import java.io.Serializable
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import libloader.LibraryLoader

import listeners.ImageListener

import loaderstate.LoaderState

import mac.HashType
import mac.HmacParameters
import mac.HmacVariant

import app.messaging.MethodCodec as DefaultCodec
import app.messaging.MessageCodec
import messaging.MessageHandler
import app.messaging.Messenger
import app.messaging.CallHandler as MethodCallHandler
import app.messaging.MethodCodec
import app.messaging.CallResult as MethodResult
import app.channel.ReplyHandler as Reply
import messaging.ReplyAdapter

import nodes.NodeState

import paths.PathEntry

import processing.Edge

import app.components.ComponentFactory as TaskQueue

import refs.Holder

import requestoptions.RequestOptionsBuilder

import scheduling.Dependency

import serialization.KeyParser
import serialization.OutputPrefixes
import serialization.ParametersParser
import app.core.ResourceHolder as Payload
import serialization.RegistryKey
import serialization.RegistrySnapshot
import serialization.SerializationFormat

import session.SessionConfig

import kotlinx.coroutines.sync.Mutex as Lock

import utils.Backups
import app.clash.support.SingletonProvider as ExecutorsCompat
import utils.ImageReaders
import utils.Preconditions
import utils.Threads
import com.google.common.util.concurrent.FluentFuture

class StorageHelper : Callback, com.it_nomads.fluttersecurestorage.ciphers.StorageCipher, Factory, ZoomImpl, OperationResult {
    // Selects which of the combined roles this instance plays; the four slots below are read per role.
    @JvmField
    var kind: Int = 0

    /**
     * Holds the working Cipher in the cipher role, the CaptureConfig in the capture role, the
     * CharacteristicsCompat for zoom, the Messenger for channels, the key size in the AEAD and
     * HMAC builders, and the key-parser map in the registry role.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the preferences name in the cipher role, the shared NodeState in the capture role, the
     * current crop Rect for zoom, the channel name for messaging, and the IV size (AEAD builders)
     * or tag size (HMAC builder).
     */
    @JvmField
    var second: Any? = null

    /**
     * Holds the SecureRandom in the cipher role, the processing node in the capture role, the
     * pending zoom Completer, the codec for channels, and the tag size (AEAD builders) or hash
     * type (HMAC builder).
     */
    @JvmField
    var third: Any? = null

    /**
     * Holds the SecretKeySpec in the cipher role, the CaptureNodeIn in the capture role, the
     * requested crop Rect for zoom, the optional task queue for channels, and the variant in the
     * builders or the ID requirement in the AES-CTR-HMAC key builder.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Builds the capture pipeline for one capture configuration. It picks the output formats,
     * creates the image readers and links their surfaces, callbacks and listeners through one
     * shared NodeState. It must run on the main thread. It throws when the configuration has no
     * option unpacker or supplies a reader provider.
     */
    constructor(
        config: CaptureConfig,
        size: Size,
        characteristics: CameraCharacteristics,
        isVirtualCamera: Boolean,
    ) {
        kind = 22
        Threads.checkMainThread()

        first = config
        // A missing unpacker is reported with the target name, or with the config's toString()
        // when no name is set. The throw that follows ends the branch, so optionUnpacker is
        // non-null below.
        val optionUnpacker = config.retrieveOption(UseCaseOptions.OPTION_UNPACKER, null) as OptionUnpacker?
        if (optionUnpacker == null) {
            val configName = config.toString()
            Errors.throwWithValue(
                config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, configName) as String,
                "Implementation is missing option unpacker for "
            )
            throw NullPointerException()
        }

        val captureConfigBuilder = MutableConfig()
        optionUnpacker.unpack(config, captureConfigBuilder)
        captureConfigBuilder.build()

        // The capture callback, the image listeners and the request consumers below all share this
        // NodeState, and close() later reads the readers and surfaces back from it.
        val nodeState = NodeState(17, false)
        second = nodeState

        val ioExecutor = ExecutorsCompat.getSecondaryInstance()
        // When the configuration sets no IO executor, the secondary instance from ExecutorsCompat
        // is the default.
        val configuredExecutor = config.retrieveOption(IoConfig.OPTION_IO_EXECUTOR, ioExecutor) as Executor?
        Objects.requireNonNull(configuredExecutor)

        val processingNode = io.flutter.plugin.editing.j_2(configuredExecutor, characteristics)
        third = processingNode

        val outputFormats = ArrayList<Int>()
        // Dual output yields the list [32, 256], so hasMultipleOutputFormats becomes true.
        // Otherwise there is one format: the buffer format if set, else 4101 or 32 when the
        // output-format option holds one of them, else 256. For example, no buffer format and an
        // output format of 7 gives [256].
        if ((config.retrieveOption(ImageOutputOptions.OPTION_DUAL_OUTPUT, 0) as Int) != 0) {
            outputFormats.add(32)
            outputFormats.add(256)
        } else {
            val bufferFormat = config.retrieveOption(CaptureConfig.OPTION_BUFFER_FORMAT, null) as Int?
            val defaultOutputFormat = if (bufferFormat != null) {
                bufferFormat
            } else {
                val outputFormat = config.retrieveOption(ImageOutputOptions.OPTION_OUTPUT_FORMAT, null) as Int?
                if (outputFormat != null && outputFormat == 4101) {
                    4101
                } else if (outputFormat != null && outputFormat == 32) {
                    32
                } else {
                    256
                }
            }
            outputFormats.add(defaultOutputFormat)
        }

        val inputFormat = config.getInputFormat()
        // A configured reader provider is rejected before any reader or surface is created, so no
        // resources are left to release.
        if (config.retrieveOption(CaptureConfig.OPTION_READER_PROVIDER, null) != null) {
            Failures.unsupported()
            throw NullPointerException()
        }

        val primaryEdge = Edge()
        val postviewEdge = Edge()
        val captureIn = CaptureNodeIn(size, inputFormat, outputFormats, isVirtualCamera, primaryEdge, postviewEdge)
        fourth = captureIn

        // A CaptureNodeIn can be attached only once. A NodeState that already has an input or a
        // primary output fails here instead of being overwritten.
        Preconditions.checkState(
            "CaptureNode does not support recreation yet.",
            nodeState.third == null && nodeState.first == null
        )
        nodeState.third = captureIn

        val captureCallback = NodeCaptureCallback(nodeState)
        val hasMultipleOutputFormats = outputFormats.size > 1

        val primaryReader: ImageReaderProxy
        val secondaryReader: ImageReaderWrapper?
        val requestConsumer: NodeConsumer
        // Non-virtual cameras get ImageReaderWrappers holding up to 4 images, whose capture
        // callbacks are combined with the node callback. With two formats, the primary reader uses
        // 256 and the secondary uses 32. Virtual cameras get a plain reader wrapped with code 22,
        // no secondary reader and a different request-consumer code.
        if (!isVirtualCamera) {
            if (hasMultipleOutputFormats) {
                val jpegReader = ImageReaderWrapper(size.width, size.height, 256, 4)
                primaryReader = jpegReader
                CaptureCallbacks.combine(captureCallback, jpegReader.captureCallback)
                secondaryReader = ImageReaderWrapper(size.width, size.height, 32, 4)
                CaptureCallbacks.combine(captureCallback, secondaryReader.captureCallback)
            } else {
                val reader = ImageReaderWrapper(size.width, size.height, inputFormat, 4)
                primaryReader = reader
                CaptureCallbacks.combine(captureCallback, reader.captureCallback)
                secondaryReader = null
            }
            requestConsumer = NodeConsumer(nodeState, 5)
        } else {
            val imageReaderProxy = ImageReaders.create(size.width, size.height, inputFormat, 4)
            primaryReader = Wrapper(imageReaderProxy, 22)
            requestConsumer = NodeConsumer(nodeState, 6)
            secondaryReader = null
        }

        val primaryOutputSurface = primaryReader.getSurface()
        Objects.requireNonNull(primaryOutputSurface)

        // The input surface is set once. The ImmediateSurface wraps the reader's surface with the
        // node size and input format, and MutableConfig(primaryReader) is what close() later hands
        // to CloseTask.
        Preconditions.checkState("The surface is already set.", captureIn.surface == null)
        captureIn.surface = ImmediateSurface(primaryOutputSurface, size, inputFormat)
        nodeState.first = MutableConfig(primaryReader)
        primaryReader.setOnImageAvailableListener(ImageListener(nodeState), ExecutorsCompat.getMainThreadExecutor())

        // The secondary surface and listener exist only in the two-format, non-virtual case,
        // because only that branch creates secondaryReader.
        if (hasMultipleOutputFormats && secondaryReader != null) {
            val secondaryOutputSurface = secondaryReader.getSurface()
            Preconditions.checkState("The secondary surface is already set.", captureIn.secondarySurface == null)
            captureIn.secondarySurface = ImmediateSurface(secondaryOutputSurface, size, inputFormat)
            nodeState.second = MutableConfig(secondaryReader)
            secondaryReader.setOnImageAvailableListener(ImageListener(nodeState), ExecutorsCompat.getMainThreadExecutor())
        }

        // Requests arriving on the primary edge go to the consumer chosen above, and postview
        // requests get their own consumer; all of them share nodeState.
        primaryEdge.consumer = requestConsumer
        postviewEdge.consumer = NodeConsumer(nodeState, 7)
        val quirk = (processingNode.mQuirks as Quirks).findByExactType(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    }

    /**
     * Stores the five values as given. Note the parameter order: the first argument goes into
     * fourth, unlike the next constructor.
     */
    constructor(
        fourthValue: Any?,
        firstValue: Any?,
        secondValue: Any?,
        thirdValue: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.fourth = fourthValue
        this.first = firstValue
        this.second = secondValue
        this.third = thirdValue
    }

    /**
     * Fills the slots in order first to fourth. The Boolean only tells this signature apart from
     * the previous one and is not stored.
     */
    constructor(
        firstValue: Any?,
        secondValue: Any?,
        thirdValue: Any?,
        fourthValue: Any?,
        kind: Int,
        unused: Boolean,
    ) {
        this.kind = kind
        this.first = firstValue
        this.second = secondValue
        this.third = thirdValue
        this.fourth = fourthValue
    }

    /**
     * The casts require the scope to be a Service and the block to be a BlockImpl; any other
     * runtime type throws ClassCastException here.
     */
    constructor(
        holder: Holder,
        service: Scope,
        block: Block,
        list: ArrayList<*>,
    ) {
        this.kind = 13
        this.first = holder
        this.second = service as Service
        this.third = block as BlockImpl
        this.fourth = list
    }

    @Throws(
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Loads or creates the 256-bit AES key for one preferences file. The given cipher, or an
     * uninitialised AES/GCM instance when null, is used directly with doFinal to unwrap a stored
     * key or wrap a new one, so the caller must have initialised it for the matching direction.
     */
    constructor(
        context: Context,
        cipher: Cipher?,
        settings: StorageOptions,
    ) {
        kind = 4
        val preferencesName = settings.getPreferencesName()
        this.second = preferencesName
        // The same SecureRandom generates a new key here and, in encrypt(), a new IV for every
        // value.
        val random = SecureRandom()
        this.third = random
        val localCipher = cipher ?: Cipher.getInstance("AES/GCM/NoPadding")
        val preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // This preference name must match the one removed in deleteKey(). Changing either one orphans or
        // keeps stale key material.
        val keyString = preferences.getString("BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK", null)
        val secretKeySpec: SecretKeySpec
        if (keyString != null) {
            // The stored string is Base64-decoded, passed through the cipher, and the result is
            // used as the raw AES key bytes.
            val rawKey = localCipher.doFinal(Base64.decode(keyString, Base64.DEFAULT))
            secretKeySpec = SecretKeySpec(rawKey, "AES")
        } else {
            // When no key is stored, 32 random bytes become the key. Their wrapped, Base64-encoded
            // form is written with apply(), so the write to disk happens asynchronously, while the
            // key is usable at once.
            val key = ByteArray(32)
            random.nextBytes(key)
            secretKeySpec = SecretKeySpec(key, "AES")
            val wrappedKey = localCipher.doFinal(key)
            preferences.edit()
                .putString("BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK", Base64.encodeToString(wrappedKey, Base64.DEFAULT))
                .apply()
        }
        this.fourth = secretKeySpec
        // This cipher instance is separate from localCipher, which may belong to the caller. encrypt()
        // and decrypt() initialise it themselves on every call.
        this.first = Cipher.getInstance("AES/GCM/NoPadding")
    }

    /**
     * Messages are queued in an unbounded channel and handed to consumeMessage. When the scope's
     * Job completes, onComplete runs via CompletionCallback. A scope with no Job in its context
     * registers nothing.
     */
    constructor(
        scope: Scope,
        onComplete: CompletionHandler,
        consumeMessage: suspend (Any?) -> Unit,
    ) {
        this.kind = 12
        this.first = scope
        this.second = consumeMessage
        this.third = Channel<Any?>(Channel.UNLIMITED)
        this.fourth = Quirks(23)
        scope.coroutineContext[Job]?.invokeOnCompletion(CompletionCallback(onComplete, this))
    }

    /**
     * Kind 17 starts the registry role with four empty maps. Any other kind gets a set, a
     * LibraryLoader and a LoaderState and leaves fourth null.
     */
    constructor(kind: Int) {
        this.kind = kind
        if (kind != 17) {
            val loader = LibraryLoader()
            val loaderState = LoaderState(4)
            first = HashSet<Any?>()
            second = loader
            third = loaderState
        } else {
            second = HashMap<Any?, Any?>()
            first = HashMap<Any?, Any?>()
            third = HashMap<Any?, Any?>()
            fourth = HashMap<Any?, Any?>()
        }
    }

    /**
     * The zoom role starts with no crop region (second) and no requested region (fourth), so
     * getCropSensorRegion() reports the full active array until setZoomRatio runs.
     */
    constructor(characteristics: CharacteristicsCompat) {
        kind = 15
        second = null
        fourth = null
        first = characteristics
    }

    /**
     * Uses the default method codec and no task queue, so fourth is null and handlers are
     * registered on the messenger's default thread.
     */
    constructor(messenger: Messenger, name: String) : this(messenger, name, DefaultCodec.INSTANCE, null, 3, false)

    /**
     * Each map is a new HashMap copy, so parsers registered on this instance do not change the
     * snapshot's maps.
     */
    constructor(snapshot: RegistrySnapshot) {
        kind = 17
        second = HashMap(snapshot.keySerializers)
        first = HashMap(snapshot.keyParsers)
        third = HashMap(snapshot.parametersSerializers)
        fourth = HashMap(snapshot.parametersParsers)
    }

    constructor(stateSource: CameraStateSource, sessionConfig: SessionConfig, controlState: CameraControlState, resourceHolder: Payload) {
        kind = 19
        first = stateSource
        second = sessionConfig
        third = controlState
        fourth = resourceHolder
    }

    /**
     * Builds the emoji index from a FlatBuffers metadata list. Field offset 6 holds the vector of
     * entries, and 0 means the field is absent. The vector length is read through the stored
     * relative offset. Each entry reserves two chars, so 3 entries give a CharArray of 6 and entry
     * 1 uses indices 2 and 3.
     */
    constructor(typeface: Typeface, metadataList: MetadataList) {
        kind = 16
        fourth = typeface
        first = metadataList
        third = MetadataNode(1024)
        val listOffset = metadataList.offset(6)
        val len = if (listOffset != 0) {
            val vectorStart = listOffset + metadataList.position
            val lengthPos = metadataList.buffer.getInt(vectorStart) + vectorStart
            metadataList.buffer.getInt(lengthPos)
        } else {
            0
        }
        second = CharArray(len * 2)

        // Reads the same vector length again; the loop runs once per metadata entry, and an absent
        // vector means no iterations.
        val countOffset = metadataList.offset(6)
        val count = if (countOffset != 0) {
            val vectorStart = countOffset + metadataList.position
            val lengthPos = metadataList.buffer.getInt(vectorStart) + vectorStart
            metadataList.buffer.getInt(lengthPos)
        } else {
            0
        }

        for (i in 0 until count) {
            val metadata = TypefaceMetadata(this, i)

            val item = metadata.item()
            // Field offset 4 is the entry's codepoint, defaulting to 0 when absent.
            // Character.toChars writes one char, or two for a supplementary codepoint, starting at
            // i * 2.
            val codepointOffset = item.offset(4)
            Character.toChars(
                if (codepointOffset != 0) {
                    item.buffer.getInt(codepointOffset + item.position)
                } else 0, second as CharArray, i * 2
            )

            val lengthItem = metadata.item()
            // Offset 16 is the entry's codepoints vector. Its length must be positive, so an entry
            // without codepoints fails checkArgument.
            val codepointsOffset = lengthItem.offset(16)
            val codepointsLength = if (codepointsOffset != 0) {
                val vectorStart = codepointsOffset + lengthItem.position
                val lengthPos = lengthItem.buffer.getInt(vectorStart) + vectorStart
                lengthItem.buffer.getInt(lengthPos)
            } else {
                0
            }
            Preconditions.checkArgument("invalid metadata codepoint length", codepointsLength > 0)

            val rootNode = third as MetadataNode
            val endItem = metadata.item()
            val endOffset = endItem.offset(16)
            val codepointCount = if (endOffset != 0) {
                val vectorStart = endOffset + endItem.position
                val lengthPos = endItem.buffer.getInt(vectorStart) + vectorStart
                endItem.buffer.getInt(lengthPos)
            } else {
                0
            }
            // Inserts the entry into the root node covering codepoint indices 0 to count - 1. The
            // check above guarantees that the end index is at least 0.
            rootNode.put(metadata, 0, codepointCount - 1)
        }
    }

    /**
     * Leaves all four slots null. The build methods treat a null slot as not yet set.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * The migration list is copied with toList(), so later changes to the caller's list are not
     * seen. The Lock and the CompletableDeferred drive runOnce().
     */
    constructor(dataStore: Store, migrations: List<*>) {
        kind = 11
        fourth = dataStore
        first = Lock()
        second = CompletableDeferred<Unit>()
        third = migrations.toList()
    }

    constructor(name: String, mimeTypes: Array<String>, value: String, pathEntry: PathEntry) {
        kind = 23
        first = name
        second = mimeTypes
        fourth = value
        third = pathEntry
    }

    // Runs the migration once under the lock, then completes the signal.
    suspend fun runOnce(): Any? {
        // Fast path: once the signal is complete, no lock is taken. The check is repeated under
        // the lock because another caller may have finished the migration while this one was
        // waiting. If migrate() throws, the lock is still released and the signal stays
        // incomplete, so a later call tries again.
        val signal = second as CompletableDeferred<Unit>
        if (signal.isCompleted) {
            return Unit
        }
        val lock = first as Lock
        lock.lock()
        try {
            val pending = second as CompletableDeferred<Unit>
            if (!pending.isCompleted) {
                migrate()
                (second as CompletableDeferred<Unit>).complete(Unit)
            }
        } finally {
            lock.unlock()
        }
        return Unit
    }

    /**
     * Encodes the value with the codec in third and sends it on the channel named in second. A
     * null reply sends with no reply handler; otherwise the reply is wrapped in a ReplyAdapter
     * with code 0.
     */
    fun send(serializable: Serializable, reply: Reply?) {
        (first as Messenger).send(second as String, (third as MessageCodec).encodeMessage(serializable), if (reply == null) null else ReplyAdapter(this, reply, 0))
    }

    /**
     * Sets the IV size in second to 12 bytes, with no validation.
     */
    fun useDefaultIvSize() {
        second = 12
    }

    /**
     * Only 12 or 16 are accepted. For example, 8 throws GeneralSecurityException and leaves second
     * unchanged.
     */
    @Throws(GeneralSecurityException::class)
    fun setIvSize(numBytes: Int) {
        if (numBytes != 12 && numBytes != 16) {
            throw GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", numBytes))
        }
        second = numBytes
    }

    /**
     * Only 16, 24 or 32 bytes are accepted. Any other value throws and leaves first unchanged.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySizeInBytes: Int) {
        if (keySizeInBytes != 16 && keySizeInBytes != 24 && keySizeInBytes != 32) {
            throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySizeInBytes))
        }
        first = keySizeInBytes
    }

    /**
     * A null handler clears the registration for this channel name. When a task queue is stored in
     * fourth, the handler is registered with it so messages are handled on that queue.
     */
    fun setMessageHandler(handler: MessageHandler?) {
        val name = second as String
        val taskQueue = fourth as TaskQueue?
        val messenger = first as Messenger
        if (taskQueue != null) {
            messenger.setMessageHandler(name, if (handler != null) Payload(this, handler, 5) else null, taskQueue)
            return
        }
        messenger.setMessageHandler(name, if (handler != null) Payload(this, handler, 5) else null)
    }

    /**
     * Same registration path as setMessageHandler, but the handler is wrapped with code 7 instead
     * of 5.
     */
    fun setMethodCallHandler(handler: MethodCallHandler?) {
        val name = second as String
        val taskQueue = fourth as TaskQueue?
        val messenger = first as Messenger
        if (taskQueue != null) {
            messenger.setMessageHandler(name, if (handler != null) Payload(this, handler, 7) else null, taskQueue)
            return
        }
        messenger.setMessageHandler(name, if (handler != null) Payload(this, handler, 7) else null)
    }

    /**
     * Sets the tag size in third to 16 bytes.
     */
    fun useDefaultTagSize() {
        this.third = 16
    }

    /**
     * Kind 0 finishes a biometric migration after the second authentication. Every other kind
     * finishes a plain data migration and notifies the callback held in second.
     */
    override fun onSuccess(result: Any?) {
        when (this.kind) {
            0 -> {
                // A null result throws at this point, before anything is logged or changed.
                checkNotNull(result)
                val values = this.second as HashMap<*, *>
                val migration = this.fourth as MigrationContext
                val listener = migration.callback
                val storage = migration.storage
                try {
                    Log.d("FlutterSecureStorage", "Step 4/8: Initializing current biometric cipher...")
                    val configuration = migration.payload
                    val secureSharedPreferences = migration.preferences
                    val context = storage.context
                    // The cipher obtained from the authentication step (first) is passed to the
                    // factory, which builds the new storage cipher used to re-encrypt the saved
                    // values.
                    val newCipher = storage.cipherFactory.createCipher(storage.context, this.first as Cipher)

                    // An empty map skips encryption, but the backup, marker and key steps below
                    // still run.
                    if (values.isEmpty()) {
                        Log.i("FlutterSecureStorage", "Step 5/8: No data to encrypt, skipping...")
                    } else {
                        Log.d("FlutterSecureStorage", "Step 5/8: Encrypting all data with current biometric cipher...")
                        SecureStorage.encryptAll(values, secureSharedPreferences, newCipher)
                    }

                    Log.d("FlutterSecureStorage", "Step 6/8: Deleting backup after successful re-encryption...")
                    // The backup is deleted only after encryptAll returns. If encryption throws,
                    // the catch below reports the error and the backup remains.
                    Backups.deleteBackup(secureSharedPreferences, migration.backup, configuration, storage.options.storageName)

                    Log.d("FlutterSecureStorage", "Step 7/8: Updating algorithm markers to current...")
                    storage.updateAlgorithmMarkers(configuration)

                    Log.d("FlutterSecureStorage", "Step 8/8: Deleting old biometric AES key from Android KeyStore...")
                    // Old-key deletion is attempted only for keystore-based factories. Failures
                    // are logged and swallowed, so a missing key does not fail the migration.
                    if (storage.cipherFactory.usesKeyStore()) {
                        try {
                            storage.cipherFactory.getKeyCipher(context).deleteKey()
                            val oldCipher = this.third as com.it_nomads.fluttersecurestorage.ciphers.StorageCipher
                            oldCipher.deleteKey(context)
                            Log.d("FlutterSecureStorage", "Old key deleted from KeyStore")
                        } catch (ignored: Exception) {
                            Log.w("FlutterSecureStorage", "Failed to delete old key from KeyStore (may not exist)", ignored)
                        }
                    }

                    // The storage switches to the new cipher only after every earlier step
                    // succeeded, so any exception before this point leaves the old cipher in
                    // place.
                    storage.storageCipher = newCipher

                    Log.i("FlutterSecureStorage", "Biometric→Biometric migration WITH BACKUP completed! Data now uses new biometric cipher.")
                    Log.i("FlutterSecureStorage", "Migrated " + values.size + " data items with new biometric algorithm.")
                    listener.onSuccess(null)
                } catch (exception: Exception) {
                    Log.e("FlutterSecureStorage", "Failed to complete migration after second authentication", exception)
                    listener.onError(exception)
                }
            }
            else -> {
                Log.i("FlutterSecureStorage", "Data migration completed successfully!")
                // Marks the migration for this configuration as complete before the callback is
                // told of success.
                SecureStorage.completeMigration(this.first as Payload)
                (this.second as Callback).onSuccess(null)
            }
        }
    }

    /**
     * Records a failure as the "sqlite_error" code, the message and the details in second to
     * fourth; success() records only its result in first.
     */
    override fun error(details: Any?, message: String?) {
        second = "sqlite_error"
        third = message
        fourth = details
    }

    /**
     * A pending zoom completes only when the crop region in a capture result's request equals the
     * requested region in fourth. Results with another region, or with no request, leave it
     * pending.
     */
    override fun onCaptureResult(totalCaptureResult: TotalCaptureResult) {
        if (third != null) {
            val captureRequest = totalCaptureResult.request
            val resultRegion = if (captureRequest == null) null else captureRequest.get(CaptureRequest.SCALER_CROP_REGION)
            val requestedRegion = fourth as Rect?
            if (requestedRegion != null && (requestedRegion == resultRegion)) {
                (third as Completer).set(null)
                third = null
                fourth = null
            }
        }
    }

    override fun success(result: Any?) {
        first = result
    }

    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    override fun encrypt(plaintext: ByteArray?): ByteArray {
        // Output layout is a 12-byte random IV followed by the GCM ciphertext with its 128-bit
        // tag. For example, 5 bytes of plaintext give 21 bytes of ciphertext and 33 bytes in
        // total. A new IV each call means equal plaintexts encrypt differently.
        val iv = ByteArray(12)
        (third as SecureRandom).nextBytes(iv)
        val gcmParameterSpec = GCMParameterSpec(128, iv)
        val localCipher = first as Cipher
        // Opmode 1 is Cipher.ENCRYPT_MODE. Re-initialising with a new IV on each call is what lets
        // one Cipher instance be reused.
        localCipher.init(1, fourth as SecretKeySpec, gcmParameterSpec)
        val ciphertext = localCipher.doFinal(plaintext)
        val resultByteArray = ByteArray(ciphertext.size + 12)
        System.arraycopy(iv, 0, resultByteArray, 0, 12)
        System.arraycopy(ciphertext, 0, resultByteArray, 12, ciphertext.size)
        return resultByteArray
    }

    /**
     * Returns the active crop region, or the full sensor active array when no zoom is set.
     */
    override fun getCropSensorRegion(): Rect {
        val cropRegion = second as Rect?
        if (cropRegion != null) {
            return cropRegion
        }
        return (first as CharacteristicsCompat).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
    }

    override fun getMaxZoom(): Float {
        // An absent maximum zoom gives 1.0, and values below 1.0 are raised to 1.0, so the maximum
        // never falls below getMinZoom().
        val maxZoom = (first as CharacteristicsCompat).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float? ?: return 1.0f

        return if (maxZoom < 1.0f) {
            1.0f
        } else {
            maxZoom
        }
    }

    /**
     * Resolves all four providers on every call and returns a new kind 20 instance, so no result
     * is cached.
     */
    override fun get(): Any {
        val executor = (first as Provider).get() as Executor
        val eventStore = (second as Provider).get() as Dependency
        val scheduler = (third as Provider).get() as app.access.AccessibilityHolder
        val guard = (fourth as Provider).get() as Dependency
        return StorageHelper(executor, eventStore, scheduler, guard, 20, false)
    }

    /**
     * Removes only the wrapped-key entry, asynchronously through apply(). The SecretKeySpec
     * already loaded in fourth still works on this instance, and the next construction creates a
     * new key.
     */
    override fun deleteKey(context: Context) {
        context.getSharedPreferences(second as String, Context.MODE_PRIVATE).edit()
            .remove("BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK")
            .apply()
    }

    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    override fun decrypt(encrypted: ByteArray?): ByteArray {
        // This reverses the layout produced by encrypt(): the first 12 bytes are the IV and the rest is
        // ciphertext plus tag. Input shorter than 12 bytes fails in arraycopy before any
        // decryption is attempted.
        val iv = ByteArray(12)
        System.arraycopy(encrypted, 0, iv, 0, 12)

        // Continuing the encrypt() example, a 33-byte input leaves 21 bytes of ciphertext and tag,
        // which decrypt to 5 bytes.
        val ciphertext = ByteArray(encrypted!!.size - 12)
        System.arraycopy(encrypted, 12, ciphertext, 0, ciphertext.size)

        // The tag length must stay 128 bits to match encrypt(). Any other value makes doFinal reject
        // every stored value.
        val gcmParameterSpec = GCMParameterSpec(128, iv)
        val localCipher = first as Cipher
        // Opmode 2 is Cipher.DECRYPT_MODE. A wrong key or altered bytes make doFinal fail the GCM
        // tag check and throw.
        localCipher.init(2, fourth as SecretKeySpec, gcmParameterSpec)
        return localCipher.doFinal(ciphertext)
    }

    /**
     * Adds the crop region as a required request option only while a zoom is set; after
     * resetZoom() nothing is added.
     */
    override fun addRequestOption(builder: RequestOptionsBuilder) {
        val cropRegion = second as Rect?
        if (cropRegion != null) {
            builder.setCaptureRequestOption(
                CaptureRequest.SCALER_CROP_REGION, cropRegion,
                OptionPriority.REQUIRED
            )
        }
    }

    override fun getMinZoom(): Float {
        return 1.0f
    }

    /**
     * Centres a crop of size (active array / ratio). For example, a 4000x3000 array at ratio 2
     * gives a 2000x1500 crop, dx 1000 and dy 750, so Rect(1000, 750, 3000, 2250).
     */
    override fun setZoomRatio(ratio: Float, completer: Completer?) {
        val defaultRegion = (first as CharacteristicsCompat).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect
        val cropRegionWidth = defaultRegion.width() / ratio
        val cropRegionHeight = defaultRegion.height() / ratio
        val dx = (defaultRegion.width() - cropRegionWidth) / 2f
        val dy = (defaultRegion.height() - cropRegionHeight) / 2f
        val left = dx.toInt()
        val top = dy.toInt()
        val right = (dx + cropRegionWidth).toInt()
        val bottom = (dy + cropRegionHeight).toInt()
        second = Rect(left, top, right, bottom)

        (third as Completer?).let { pending ->
            if (pending != null) {
                pending.setException(CameraOperationException("There is a new zoomRatio being set"))
            }
        }
        // The requested region is kept in fourth so that onCaptureResult can recognise the result
        // that applies it.
        fourth = second as Rect
        third = completer
    }

    /**
     * Clears the crop and requested regions and fails any pending zoom completer, so no caller
     * waits on a result that will never match.
     */
    override fun resetZoom() {
        fourth = null
        second = null
        (third as Completer?).let { pending ->
            if (pending != null) {
                pending.setException(CameraOperationException("Camera is not active."))
                third = null
            }
        }
    }

    /**
     * Returns null when there is no text. Attribute type ordinal 0 adds a verbatim TtsSpan over
     * its range, ordinal 1 adds a LocaleSpan, and any other ordinal is skipped.
     */
    fun toSpannable(): SpannableString? {
        if (first == null) {
            return null
        }
        val string = SpannableString(first as String)
        val list = second as List<*>?
        if (list != null) {
            for (attribute in list as List<StringAttribute>) {
                val ordinal = attribute.type.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        continue
                    }
                    val locale = Locale.forLanguageTag((attribute as LocaleStringAttribute).locale)
                    string.setSpan(LocaleSpan(locale), attribute.start, attribute.end, 0)
                    continue
                }
                string.setSpan(TtsSpan.Builder<TtsSpan.Builder<*>>("android.type.verbatim").build(), attribute.start, attribute.end, 0)
            }
        }
        // A non-empty URL in fourth and a non-empty language tag in third each add a span over the
        // whole text. Empty strings add nothing.
        val url = fourth as String?
        if (url != null && url.isNotEmpty()) {
            string.setSpan(URLSpan(fourth as String), 0, (first as String).length, 0)
        }
        val languageTag = third as String?
        if (languageTag != null && languageTag.isNotEmpty()) {
            val locale = Locale.forLanguageTag(third as String)
            string.setSpan(LocaleSpan(locale), 0, (first as String).length, 0)
        }
        return string
    }

    /**
     * Checks in order: parameters are present, both key wrappers are present, each key length
     * equals the size in the parameters, and the ID requirement matches whether an ID is set in
     * fourth. Each failure is passed to Failures.fail and the method returns null.
     */
    fun buildAesCtrHmacAeadKey(): AesCtrHmacAeadKey? {
        val parameters = first as AesCtrHmacAeadParameters?
        if (parameters != null) {
            val aesKey = second as Wrapper?
            if (aesKey != null) {
                val hmacKey = third as Wrapper?
                if (hmacKey != null) {
                    if (parameters.aesKeySizeBytes == (aesKey.delegate as Bytes).array.size) {
                        if (parameters.hmacKeySizeBytes == (hmacKey.delegate as Bytes).array.size) {
                            if (parameters.hasIdRequirement() && fourth == null) {
                                Failures.fail("Cannot create key without ID requirement with parameters with ID requirement")
                                return null
                            }
                            if (!(first as AesCtrHmacAeadParameters).hasIdRequirement() && fourth != null) {
                                Failures.fail("Cannot create key with ID requirement with parameters without ID requirement")
                                return null
                            }
                            val variant = (first as AesCtrHmacAeadParameters).variant
                            val outputPrefix: Bytes
                            // NO_PREFIX uses the empty prefix. TINK and CRUNCHY build a prefix
                            // from the ID in fourth, and any other variant is reported as unknown.
                            if (variant == AeadVariant.NO_PREFIX) {
                                outputPrefix = OutputPrefixes.EMPTY
                            } else if (variant == AeadVariant.TINK) {
                                outputPrefix = OutputPrefixes.tink(fourth as Int?)
                            } else {
                                if (variant != AeadVariant.CRUNCHY) {
                                    Errors.throwWithValue((first as AesCtrHmacAeadParameters).variant, "Unknown AesCtrHmacAeadParameters.Variant: ")
                                    return null
                                }
                                outputPrefix = OutputPrefixes.crunchy(fourth as Int?)
                            }
                            return AesCtrHmacAeadKey(first as AesCtrHmacAeadParameters, second as Wrapper, third as Wrapper, outputPrefix, fourth as Int?)
                        }
                        Failures.fail("HMAC key size mismatch")
                        return null
                    }
                    Failures.fail("AES key size mismatch")
                    return null
                }
            }
            Failures.fail("Cannot build without key material")
        } else {
            Failures.fail("Cannot build without parameters")
        }
        return null
    }

    /**
     * Checks key size, IV size, variant and then tag size. The first missing one is the message
     * passed to Failures.fail, followed by a null return.
     */
    fun buildEaxParameters(): AesEaxParameters? {
        val keySize = first as Int?
        if (keySize != null) {
            if (second != null) {
                if (fourth != null) {
                    if (third != null) {
                        return AesEaxParameters(keySize, second as Int?, third as Int?, fourth as AeadVariant?)
                    }
                    Failures.fail("Tag size is not set")
                } else {
                    Failures.fail("Variant is not set")
                }
            } else {
                Failures.fail("IV size is not set")
            }
        } else {
            Failures.fail("Key size is not set")
        }
        return null
    }

    /**
     * Kind 0 wraps the authentication failure in a cancellation error for the migration callback.
     * Other kinds either wipe the data or report the failure, depending on resetOnError.
     */
    override fun onError(error: Exception) {
        when (kind) {
            0 -> {
                Log.e("FlutterSecureStorage", "Second biometric authentication failed for migration", error)
                (fourth as MigrationContext).callback.onError(Exception("Migration cancelled: Second biometric authentication failed", error))
            }
            else -> {
                val callback = second as Callback
                val configuration = first as Payload
                Log.e("FlutterSecureStorage", "Data migration failed: " + error.message, error)

                val storage = fourth as SecureStorage
                // With resetOnError, all data is deleted through the same callback and the
                // migration is marked complete. Otherwise the error names the algorithm text held
                // in third and nothing is deleted.
                if (storage.options.resetOnError) {
                    Log.w("FlutterSecureStorage", "resetOnError is enabled. Deleting all data as fallback...")
                    storage.deleteAll(configuration, callback)
                    SecureStorage.completeMigration(configuration)
                } else {
                    Log.e("FlutterSecureStorage", "Set resetOnError=true to automatically delete data after migration failure.")
                    val message = Texts.concat("Migration failed after algorithm change (", third as String?, "). Enable resetOnError=true or call deleteAll().")
                    callback.onError(Exception(message, error))
                }
            }
        }
    }

    /**
     * Same checks as buildEaxParameters but in the order key size, variant, IV size, tag size,
     * which decides which message is reported when several are missing.
     */
    fun buildGcmParameters(): AesGcmParameters? {
        val keySize = first as Int?
        if (keySize != null) {
            if (fourth != null) {
                if (second != null) {
                    if (third != null) {
                        return AesGcmParameters(keySize, second as Int?, third as Int?, fourth as AeadVariant?)
                    }
                    Failures.fail("Tag size is not set")
                } else {
                    Failures.fail("IV size is not set")
                }
            } else {
                Failures.fail("Variant is not set")
            }
        } else {
            Failures.fail("Key size is not set")
        }
        return null
    }

    /**
     * Missing fields go to Failures.fail, while invalid values throw. Key size must be at least
     * 16, and tag size must be at least 10 and at most the digest length: 20 for SHA1, 28 for
     * SHA224, 32 for SHA256, 48 for SHA384 and 64 for SHA512. For example, SHA256 with a 33-byte
     * tag throws, and 32 passes.
     */
    @Throws(GeneralSecurityException::class)
    fun buildHmacParameters(): HmacParameters? {
        val keySize = first as Int?
        if (keySize != null) {
            if (second != null) {
                if (third != null) {
                    if (fourth != null) {
                        if (keySize < 16) {
                            throw InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes", first as Int?))
                        }
                        val tagSize = second as Int
                        val hashType = third as HashType
                        if (tagSize < 10) {
                            throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize))
                        }
                        if (hashType == HashType.SHA1) {
                            if (tagSize > 20) {
                                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSize))
                            }
                        } else if (hashType == HashType.SHA224) {
                            if (tagSize > 28) {
                                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSize))
                            }
                        } else if (hashType == HashType.SHA256) {
                            if (tagSize > 32) {
                                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSize))
                            }
                        } else if (hashType == HashType.SHA384) {
                            if (tagSize > 48) {
                                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSize))
                            }
                        } else {
                            if (hashType != HashType.SHA512) {
                                Failures.fail("unknown hash type; must be SHA256, SHA384 or SHA512")
                                return null
                            }
                            if (tagSize > 64) {
                                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSize))
                            }
                        }
                        return HmacParameters(first as Int?, second as Int?, fourth as HmacVariant?, third as HashType?)
                    }
                    Failures.fail("variant is not set")
                    return null
                }
                Failures.fail("hash type is not set")
                return null
            }
            Failures.fail("tag size is not set")
            return null
        }
        Failures.fail("key size is not set")
        return null
    }

    /**
     * Must run on the main thread after the capture constructor. Each surface is closed, and its
     * CloseTask, with codes 0, 1 and 2 for the primary, postview and secondary surfaces, runs on
     * the main thread once that surface's termination future completes.
     */
    fun close() {
        Threads.checkMainThread()
        val nodeState = second as NodeState
        Threads.checkMainThread()
        val captureIn = nodeState.third as CaptureNodeIn
        val primaryOutput = nodeState.first as MutableConfig
        val secondaryOutput = nodeState.second as MutableConfig?
        val surface = captureIn.surface
        Objects.requireNonNull(surface)
        surface.close()
        val closingSurface = captureIn.surface
        Objects.requireNonNull(closingSurface)
        FluentFuture.from(closingSurface.terminationFuture).addListener(CloseTask(primaryOutput, 0), ExecutorsCompat.getMainThreadExecutor())
        val postviewSurface = captureIn.postviewSurface
        if (postviewSurface != null) {
            postviewSurface.close()
            FluentFuture.from(captureIn.postviewSurface.terminationFuture).addListener(CloseTask(null, 1), ExecutorsCompat.getMainThreadExecutor())
        }
        // The secondary surface exists only when more than one output format was configured,
        // matching the constructor.
        if (captureIn.outputFormats.size > 1) {
            val secondarySurface = captureIn.secondarySurface
            if (secondarySurface != null) {
                secondarySurface.close()
                FluentFuture.from(captureIn.secondarySurface.terminationFuture).addListener(CloseTask(secondaryOutput, 2), ExecutorsCompat.getMainThreadExecutor())
            }
        }
    }

    /**
     * With migrations, the state is produced by a MigrationBlock run under the store coordinator's
     * lock. Without migrations, the state is read directly. Either way it is published as the
     * latest state, and runOnce() calls this at most once successfully.
     */
    suspend fun migrate(): Any? {
        val dataStore = fourth as Store
        val migrations = third as List<*>?
        val state: State
        if (migrations != null && !migrations.isEmpty()) {
            state = dataStore.coordinator().lock(MigrationBlock(dataStore, this, null)) as State
        } else {
            state = Store.readState(dataStore, false) as State
        }
        (fourth as Store).a0.pushLatest(state)
        return Unit
    }

    /**
     * Resolves the platform's file name for the "flutter" library inside the app-private "lib"
     * directory, which getDir creates if it is missing.
     */
    fun getFlutterLibraryFile(context: Context): File {
        val libraryName = System.mapLibraryName("flutter")
        return File(context.getDir("lib", Context.MODE_PRIVATE), libraryName)
    }

    /**
     * Encodes the method name and arguments as a method call with the codec in third. A non-null
     * callback receives the reply through a ReplyAdapter with code 1.
     */
    fun invokeMethod(method: String, arguments: Any?, callback: MethodResult?) {
        (first as Messenger).send(second as String, (third as MethodCodec).encodeMethodCall(Payload(method, arguments, 6, false)), if (callback == null) null else ReplyAdapter(this, callback, 1))
    }

    /**
     * The message is always formatted with Locale.US, but it is forwarded to FlutterJNI.log only
     * when fourth is non-null.
     */
    fun log(format: String, vararg arguments: Any?) {
        val message: String = String.format(Locale.US, format, *arguments)
        if (fourth != null) {
            FlutterJNI.log(message)
        }
    }

    /**
     * Parsers are keyed by the format class plus the parser's object identifier. Registering an
     * equal parser again does nothing, and a different parser under an existing key is reported
     * through Failures.failWithValue and not stored.
     */
    @Throws(GeneralSecurityException::class)
    fun registerKeyParser(parser: KeyParser) {
        val key = RegistryKey(SerializationFormat::class.java, parser.objectIdentifier)
        val keyParsers = first as HashMap<Any?, Any?>

        if (keyParsers.containsKey(key)) {
            val current = keyParsers.get(key) as KeyParser
            if (current == parser && parser == current) {
                return
            }
            Failures.failWithValue(key, "Attempt to register non-equal parser for already existing object of type: ")
            return
        }
        keyParsers.put(key, parser)
    }

    /**
     * Works like registerKeyParser but for parameters parsers, which are stored in the map in
     * fourth.
     */
    @Throws(GeneralSecurityException::class)
    fun registerParametersParser(parser: ParametersParser) {
        val key = RegistryKey(Payload::class.java, parser.objectIdentifier)
        val parametersParsers = fourth as HashMap<Any?, Any?>

        if (parametersParsers.containsKey(key)) {
            val current = parametersParsers.get(key) as ParametersParser
            if (current == parser && parser == current) {
                return
            }
            Failures.failWithValue(key, "Attempt to register non-equal parser for already existing object of type: ")
            return
        }
        parametersParsers.put(key, parser)
    }
}

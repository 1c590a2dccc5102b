/*
 * Keeps two untyped slots, primary and secondary, plus a kind code fixed by the constructor, and
 * each method casts the slots to the types its behaviour expects. The behaviours include a keyset
 * of parsed key entries (kind 21) that can be rebuilt into a proto and turned into a primitive,
 * per-camera attach state of use cases (kind 1), flow operators chosen inside collect, message and
 * method channel dispatch in onMessage, saved state registry access, and camera stream spec
 * selection in buildSessionConfig. A method works only on an instance built by the matching
 * constructor; on any other kind it fails at one of its casts. The companion converts between key
 * protos, key objects and keyset entries, and feeds parseKeyset into the kind 21 constructor.
 */
package app.core

import app.adapter.UseCaseConfigImpl
import app.adapter.UseCaseConfig
import app.adapter.DelegatingAdapter
import app.adapter.UseCaseConfigFactory
import app.adapter.ValidatingBuilder
import app.adapter.SessionConfig
import app.adapter.o0_2
import app.adapter.ConfigSource
import app.adapter.SurfaceConfig
import app.adapter.SuggestedStreamSpecs
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.hardware.biometrics.BiometricPrompt
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.util.Range
import android.util.Size
import android.util.SparseIntArray
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import com.follow.clash.core.Core
import com.follow.clash.core.TunInterface
import n.SupportedSurfaceCombination
import n.Camera2UseCaseConfigFactory
import org.json.JSONObject
import app.core.PrimitiveRegistry
import app.core.PrimitiveWrapper
import app.core.ProtoKeySerialization
import app.core.KeysetHandleInterface
import app.core.LegacyProtoKey
import app.core.PrintableAscii
import app.core.MutablePrimitiveRegistry
import app.core.MutableSerializationRegistry
import app.clash.support.Key
import app.clash.support.MessageFirstPreconditions
import app.clash.support.TargetUtils
import u5.KeyProto
import u5.KeysetProto
import u5.KeyDataProto
import u5.KeyTemplateProto
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import app.channel.ReplyHandler
import app.messaging.CallHandler
import app.messaging.MessageCodec
import app.messaging.MessageHandler
import app.messaging.MethodCodec
import app.messaging.Reply
import app.platform.PlatformBridge
import app.secure.StorageHelper
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.regex.Matcher
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import serialization.RegistryKey
import serialization.RegistrySnapshot
import com.google.crypto.tink.proto.KeyData.KeyMaterialType
import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.proto.OutputPrefixType
import app.clash.support.Logger
import app.usecase.UseCase

/**
 * The class implements several callback interfaces at once. Each override (collect, onMessage, a,
 * q, onComplete, onFailure, protect, resolverProcess, onKeyResult) reads the slots in the shape
 * that the receiving instance's constructor left them.
 */
class ResourceHolder : KeysetHandleInterface, app.secure.Callback, MessageHandler, ReplyHandler, w4.OnCompleteListener<Any?>, TunInterface, Flow<Any?>, d0.FutureCallback<Any?> {
    // Selects which of the merged behaviours this instance provides.
    @JvmField
    val kind: Int

    /**
     * First slot. Its type depends on kind: the entry list for kind 21, the camera id String for
     * kind 1, the action or upstream flow for the flow kinds, and the handler for the channel
     * kinds.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot. Kind 1 keeps the name-to-attach-info map here and kind 21 keeps its attributes
     * map. For some kinds a value such as the Recreator or MatchGroups is created here lazily.
     */
    @JvmField
    var secondary: Any? = null

    companion object {

        @JvmField
        var sharedRegistry: HashMap<String, Int>? = null

        /**
         * Parses a key proto into a key object, falling back to a legacy wrapper when no parser is registered.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun toKey(keyProto: KeyProto): Key {
            val serialization = toSerialization(keyProto)
            val registry = MutableSerializationRegistry.globalInstance
            // The parser table comes from the registry's current snapshot. The lookup key pairs
            // the serialization class with the object identifier, so a parser registered for the
            // same identifier under another serialization class does not match.
            val parsers = registry.registry.get() as RegistrySnapshot
            if (!parsers.keyParsers.containsKey(RegistryKey(ProtoKeySerialization::class.java, serialization.objectIdentifier))) {
                return LegacyProtoKey(serialization)
            }
            return registry.parseKey(serialization)
        }

        /**
         * Converts a single key proto [KeyProto] to an instance of [ProtoKeySerialization].
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun toSerialization(keyProto: KeyProto): ProtoKeySerialization {
            val keyId = keyProto.keyId
            // RAW keys have no ID requirement, so null is passed. Every other prefix type requires
            // the key's own ID; for example, a TINK-prefixed key with keyId 42 gives idRequirement
            // 42.
            val idRequirement: Int? = if (keyProto.outputPrefixType == OutputPrefixType.RAW) null else keyId
            return ProtoKeySerialization.create(
                keyProto.keyData.typeUrl,
                keyProto.keyData.value,
                keyProto.keyData.keyMaterialType,
                keyProto.outputPrefixType,
                idRequirement
            )
        }

        @JvmStatic
        fun fromKeyset(
            keyset: KeyTemplateProto
        ): ResourceHolder {
            // This uses the argument-swapping constructor with kind 0, so the template ends up in
            // secondary and the bytes from the type URL end up in primary.
            return ResourceHolder(keyset, PrintableAscii.toBytesFromPrintableAscii(keyset.typeUrl), 0)
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun buildKey(
            keyData: Key,
            status: KeyStatusType,
            keyId: Int
        ): KeyProto? {
            // This is the inverse of toKey. The key is serialized through the global registry, and
            // the serialization's type URL, value, material type and prefix type are copied into
            // new KeyData and KeyProto builders.
            val serialization = MutableSerializationRegistry.globalInstance.serializeKey(keyData) as ProtoKeySerialization
            val idRequirement = keyData.idRequirementOrNull
            // A key with an ID requirement may only be stored under that ID. For example,
            // requirement 7 with keyId 8 fails, while a key whose requirement is null accepts any
            // keyId.
            if (idRequirement != null && idRequirement != keyId) {
                f6.Throws.failSecurity(
                    "Wrong ID set for key with ID requirement"
                )
                return null
            }
            val keyProto = KeyProto.newBuilder()
            val keyDataProto = KeyDataProto.newBuilder()
            val typeUrl = serialization.typeUrl
            // copyOnWrite is called before every static setter that writes into a builder's
            // instance, so each mutation lands on the builder's own copy of the message.
            keyDataProto.copyOnWrite()
            KeyDataProto.setTypeUrl(keyDataProto.instance as KeyDataProto, typeUrl)
            val keyMaterial = serialization.value
            keyDataProto.copyOnWrite()
            KeyDataProto.setValue(keyDataProto.instance as KeyDataProto, keyMaterial)
            val keyMaterialType: KeyMaterialType = serialization.keyMaterialType
            keyDataProto.copyOnWrite()
            KeyDataProto.setKeyMaterialType(keyDataProto.instance as KeyDataProto, keyMaterialType)
            keyProto.copyOnWrite()
            KeyProto.setKeyData(keyProto.instance as KeyProto, keyDataProto.buildPartial() as KeyDataProto)
            keyProto.copyOnWrite()
            KeyProto.setStatus(keyProto.instance as KeyProto, status)
            keyProto.copyOnWrite()
            KeyProto.setKeyId(keyProto.instance as KeyProto, keyId)
            val prefixType: OutputPrefixType = serialization.outputPrefixType
            keyProto.copyOnWrite()
            KeyProto.setOutputPrefixType(keyProto.instance as KeyProto, prefixType)
            // buildPartial returns the message without the initialization check that build would
            // perform.
            return keyProto.buildPartial() as KeyProto
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun parseKeyset(keyset: KeysetProto): ResourceHolder? {
            // An empty keyset falls through to the failure at the end. Otherwise the keys become
            // entries in the same order as the proto's key list, which getPrimitive relies on when
            // it matches entries to proto keys by index.
            if (keyset.keyCount > 0) {
                val allKeys = ArrayList<g5.KeysetEntry>(keyset.keyCount)
                for (key in keyset.keyList as Iterable<KeyProto>) {
                    val keyId = key.keyId
                    var failedKeyData: Boolean
                    var keyData: Key
                    // With validateKeysetsOnParsing off, a key that fails to parse does not abort
                    // the parse. It is kept as a LegacyProtoKey and flagged as failed, so getKeyAt
                    // and getPrimitive reject it later instead.
                    try {
                        keyData = toKey(key)
                        failedKeyData = false
                    } catch (e: GeneralSecurityException) {
                        if (k5.GlobalTinkFlags.validateKeysetsOnParsing.value.get()) {
                            // The flag is enabled which means that we abort and rethrow the exception
                            throw e
                        }
                        val serialization = toSerialization(key)
                        keyData = LegacyProtoKey(serialization)
                        failedKeyData = true
                    }

                    // With the flag on, a status outside ENABLED, DESTROYED and DISABLED, such as
                    // UNKNOWN_STATUS, rejects the whole keyset, even when the key itself parsed.
                    if (k5.GlobalTinkFlags.validateKeysetsOnParsing.value.get() && !isUsableStatus(key.status)) {
                        f6.Throws.failSecurity(
                            "Parsing of a single key failed (wrong status) and Tink is configured" +
                                    " via validateKeysetsOnParsing to reject such keysets."
                        )
                        return null
                    }

                    // An entry is marked primary when its ID equals primaryKeyId. If IDs repeat,
                    // several entries can be marked primary; the kind 21 constructor rejects
                    // duplicate IDs only when the flag is on.
                    allKeys.add(
                        g5.KeysetEntry(
                            keyData,
                            key.status,
                            keyId,
                            keyId == keyset.primaryKeyId,
                            failedKeyData
                        )
                    )
                }
                // The kind 21 constructor receives a read-only view of the list plus an empty
                // attributes map, and repeats the flag-gated checks on the finished list.
                return ResourceHolder(
                    Collections.unmodifiableList(allKeys),
                    HashMap<Any?, Any?>()
                )
            }
            f6.Throws.failSecurity("empty keyset")
            return null
        }

        /**
         * @return true if status is ENABLED, DESTROYED or DISABLED
         */
        @JvmStatic
        fun isUsableStatus(status: KeyStatusType): Boolean {
            // Any other status, such as UNKNOWN_STATUS, gives false.
            return when (status) {
                KeyStatusType.ENABLED, KeyStatusType.DESTROYED, KeyStatusType.DISABLED -> true
                else -> false
            }
        }
    }

    /**
     * Kind 21 keyset: the entries go in primary and the attributes in secondary. getKeyAt,
     * getPrimary, toKeysetProto and getPrimitive all read the entry list from primary.
     */
    constructor(entries: List<*>, attributes: Map<*, *>) {
        this.kind = 21
        this.primary = entries
        this.secondary = attributes
        // These checks run only when validateKeysetsOnParsing is on. Key IDs must be unique and at
        // least one entry must be primary. For example, IDs [1, 2, 1] throw on the third entry,
        // and a list with no primary entry fails after the loop.
        if (k5.GlobalTinkFlags.validateKeysetsOnParsing.value.get()) {
            val keyIds = HashSet<Int>()
            var hasPrimary = false
            for (entry in entries as List<g5.KeysetEntry>) {
                val keyId = entry.id
                if (keyIds.contains(keyId)) {
                    throw GeneralSecurityException(
                        n.Concat.concat(
                            "KeyID ", keyId,
                            " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing."
                        )
                    )
                }
                keyIds.add(keyId)
                if (entry.isPrimary) {
                    hasPrimary = true
                }
            }
            if (!hasPrimary) {
                f6.Throws.failSecurity("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.")
                throw NullPointerException()
            }
        }
    }

    /**
     * Note the swap: first goes to secondary and second goes to primary. onMessage relies on this
     * when it builds ResourceHolder(this, reply, 4), which leaves the reply in primary and the
     * channel holder in secondary, as onKeyResult expects.
     */
    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.secondary = first
        this.primary = second
    }

    /**
     * The marker only selects this overload, which keeps the argument order: first goes to primary
     * and second goes to secondary.
     */
    constructor(first: Any?, second: Any?, kind: Int, @Suppress("UNUSED_PARAMETER") marker: Boolean) {
        this.kind = kind
        this.primary = first
        this.secondary = second
    }

    /**
     * Kind 17 builds a description string. addField appends name=value strings to the list in
     * primary, and toString prints them after the simple class name of the owner held in
     * secondary.
     */
    constructor(owner: Any?) {
        this.kind = 17
        this.secondary = owner
        this.primary = ArrayList<String>()
    }

    constructor(name: String, source: g4.AbstractClientBuilder, @Suppress("UNUSED_PARAMETER") options: r6.ClientKey) {
        // Kind 11 keeps the name in secondary and the builder in primary. The options argument is
        // not stored.
        this.kind = 11
        this.secondary = name
        this.primary = source
    }

    /**
     * Kind 20 looks up two camera quirks, and either may be null. Every other kind starts with an
     * empty SparseIntArray plus the defaults from b4.GoogleApiAvailability.INSTANCE.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> {
                primary = f0.DeviceQuirks.QUIRKS.findByExactType(ImageCaptureFailedForSpecificCombinationQuirk::class.java) as ImageCaptureFailedForSpecificCombinationQuirk?
                secondary = f0.DeviceQuirks.QUIRKS.findByExactType(PreviewGreenTintQuirk::class.java) as PreviewGreenTintQuirk?
            }

            else -> {
                val defaults = b4.GoogleApiAvailability.INSTANCE
                primary = SparseIntArray()
                secondary = defaults
            }
        }
    }

    /**
     * Kind 12 replaces the bridge's delegate during construction with a DelegatingAdapter built
     * around this instance, so the bridge holds a reference back to this holder.
     */
    constructor(source: c8.MouseCursorViewDelegate, callback: PlatformBridge) {
        this.kind = 12
        this.primary = source
        this.secondary = callback
        callback.delegate = DelegatingAdapter(this, 4)
    }

    /**
     * Kind 3 opens two preference files in private mode (0). The name-specific file goes in
     * primary and the shared file without a suffix goes in secondary.
     */
    constructor(context: Context, name: String) {
        this.kind = 3
        this.primary = context.getSharedPreferences("FlutterSecureStorageConfiguration:" + name, 0)
        this.secondary = context.getSharedPreferences("FlutterSecureStorageConfiguration", 0)
    }

    /**
     * Kind 10 also builds a kind 9 holder on the same registry and stores it in secondary. Any
     * other kind keeps only the registry in primary.
     */
    constructor(registry: c2.SavedStateRegistryImpl, kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                primary = registry
                secondary = ResourceHolder(registry, 9)
            }

            else -> primary = registry
        }
    }

    /**
     * Kind 1 attach state keeps the camera id in primary and the use-case map in secondary.
     * Because the map is a LinkedHashMap, the builders and collections below list use cases in
     * insertion order, and updating an existing name keeps its position.
     */
    constructor(cameraId: String) {
        this.kind = 1
        this.secondary = LinkedHashMap<String, a0.UseCaseAttachInfo>()
        this.primary = cameraId
    }

    /**
     * Kind 24 collect first runs the action against a SafeCollector and then collects the given
     * flow into the original collector.
     */
    constructor(action: suspend (FlowCollector<Any?>) -> Any?, flow: Flow<Any?>) {
        this.kind = 24
        this.primary = action
        this.secondary = flow
    }

    /**
     * Kind 16 supplies the config factory for buildSessionConfig. secondary starts as null, and
     * buildSessionConfig reads it as the surface manager, so it must be set before that call.
     */
    constructor(configFactory: Camera2UseCaseConfigFactory) {
        this.kind = 16
        this.primary = configFactory
        this.secondary = null
    }

    /**
     * Kind 15 wraps a regex Matcher; the input string is not stored. getGroupValues creates its
     * groups view lazily in secondary.
     */
    constructor(matcher: Matcher, @Suppress("UNUSED_PARAMETER") input: String) {
        this.kind = 15
        this.primary = matcher
    }

    /**
     * Both slots start null. Because they are public fields, they can be set afterwards;
     * setKeySizeBytes, for example, writes primary.
     */
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") marker: Boolean) {
        this.kind = kind
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The flow behaviour is chosen by kind. Any kind without its own case is handled as
        // combine, which expects an array of flows in primary and a transform in secondary.
        when (kind) {
            24 -> {
                // The action emits into a SafeCollector bound to the current coroutine context.
                // releaseIntercepted runs in finally even if the action throws, and the flow in
                // secondary is collected only after the action returns normally.
                val safeCollector = i9.SafeCollector(collector, coroutineContext)
                try {
                    (primary as suspend (FlowCollector<Any?>) -> Any?)(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
                (secondary as Flow<Any?>).collect(collector)
            }

            // This is a retry loop. catchImpl collects upstream and returns either a Throwable or
            // null, and null ends the loop. Otherwise the predicate sees the cause and the attempt
            // count, starting at 0, and a false result rethrows. For example, a predicate allowing
            // attempt < 2 collects three times before the third failure is rethrown.
            25 -> {
                val upstream = primary as Flow<Any?>
                val predicate = secondary as suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean
                var attempt = 0L
                while (true) {
                    val cause = h9.FlowErrors.catchImpl(upstream, collector) as Throwable? ?: break
                    if (!predicate(collector, cause, attempt)) {
                        throw cause
                    }
                    attempt += 1L
                }
            }

            26 -> {
                // A fresh BooleanRef is made on every collect call, so separate collections of the
                // same holder do not share the flag held by DropWhileCollector.
                val matched = Ref.BooleanRef()
                (primary as ResourceHolder).collect(h8.DropWhileCollector(matched, collector, secondary as suspend (Any?) -> Boolean))
            }

            27 -> {
                val flow = primary as ResourceHolder
                // The predicate in secondary and the downstream collector are wrapped together.
                // Collection can stop early through an AbortFlowException whose owner is this
                // wrapper.
                val stoppingCollector = h9.TakeWhileCollector(secondary as suspend (Any?) -> Boolean, collector)
                try {
                    flow.collect(stoppingCollector)
                } catch (e: i9.AbortFlowException) {
                    // Only the abort raised by this collector ends the collection quietly
                    if (e.owner !== stoppingCollector) {
                        throw e
                    }
                    // ensureActive still throws if the coroutine was cancelled meanwhile, so a
                    // quiet abort cannot hide a cancellation.
                    coroutineContext.ensureActive()
                }
            }

            else -> {
                // All flows in the array are combined, and every value that the transform produces
                // is emitted into the collector through emitAll.
                val flows = primary as Array<Flow<Any?>>
                val transform = secondary as suspend (Array<Any?>) -> Any?
                collector.emitAll(combine(*flows, transform = transform))
            }
        }
    }

    fun onTypefaceResult(result: b1.TypefaceResult) {
        // A status of 0 delivers the typeface. Any other status is passed unchanged to
        // FontRequestFailure. Both paths post to the executor in secondary instead of calling the
        // callback in primary directly.
        val executor = secondary as c0.HandlerExecutor
        val callback = primary as o.FontRequestCallback
        val status = result.result
        if (status == 0) {
            val typeface: Typeface = result.typeface
            executor.execute(d0.TypefaceDelivery(callback, typeface, 1))
            return
        }
        executor.execute(b1.FontRequestFailure(callback, status))
    }

    fun registerSavedStateProvider(key: String, provider: b2.SavedStateProvider) {
        val registry = primary as c2.SavedStateRegistryImpl
        // The check and the put both run under the registry lock, so two registrations cannot
        // interleave. A second provider under an existing key is rejected rather than replacing
        // the first.
        synchronized(registry.lock) {
            if (registry.keyToProviders.containsKey(key)) {
                throw IllegalArgumentException("SavedStateProvider with the given key is already registered")
            }
            registry.keyToProviders.put(key, provider)
        }
    }

    fun registerRecreator() {
        // Only allowed while the registry's isAllowingSavingState flag holds; otherwise the call ends in the
        // onSaveInstanceState message. The recreator is created once and reused by later calls.
        if ((primary as c2.SavedStateRegistryImpl).isAllowingSavingState) {
            val recreator = secondary as b2.Recreator?
            secondary = recreator ?: b2.Recreator(this)
            // The reflective lookup requires OnRecreation to have a no-argument constructor.
            // Without one, the call fails with IllegalArgumentException before the class name is
            // added to the recreator's list.
            try {
                androidx.lifecycle.OnRecreation::class.java.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw IllegalArgumentException(
                    "Class " + androidx.lifecycle.OnRecreation::class.java.simpleName +
                            " must have default constructor in order to be automatically recreated", e
                )
            }
            val current = secondary as b2.Recreator?
            if (current != null) {
                val name = androidx.lifecycle.OnRecreation::class.java.name
                current.classes.add(name)
            }
            return
        }
        androidx.lifecycle.a_2.failState("Can not perform this action after onSaveInstanceState")
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySizeBytes(keySize: Int) {
        // Only 16 and 32 are accepted. For example, 24 throws and leaves primary unchanged.
        // createVariant later reads the size back from primary.
        if (keySize != 16 && keySize != 32) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keySize)
            )
        }
        primary = keySize
    }

    fun updateUseCaseState(name: String?, sessionConfig: SessionConfig?, useCaseConfig: UseCaseConfigImpl?, streamSpec: a0.StreamSpec?, captureTypes: List<*>?) {
        val states = secondary as LinkedHashMap<String?, a0.UseCaseAttachInfo>
        // A name with no existing entry is ignored rather than added, so this method only updates
        // use cases that are already tracked.
        if (!states.containsKey(name)) {
            return
        }

        val attachInfo = a0.UseCaseAttachInfo(
            sessionConfig,
            useCaseConfig,
            streamSpec,
            captureTypes
        )
        val previousInfo = states.get(name)!!

        // The new attach info replaces the old one but copies its attached and active flags, so
        // only the session config, use case config, stream spec and capture types change.
        attachInfo.attached = previousInfo.attached
        attachInfo.active = previousInfo.active
        states.put(name, attachInfo)
    }

    override fun a(result: Any?) {
        // Kind 2 finishes a biometric unlock. Every other kind treats the result as a
        // SurfaceOutput.
        when (kind) {
            2 -> {
                val authResult = result as BiometricPrompt.AuthenticationResult
                val callback = primary as app.secure.Callback
                try {
                    val storage = secondary as app.secure.SecureStorage
                    // The cipher from the authenticated crypto object rebuilds the storage cipher.
                    // A failure is reported through q alone; a(null) runs only on success.
                    storage.storageCipher = storage.cipherFactory.createCipher(storage.context, authResult.cryptoObject.cipher)
                    Log.d("FlutterSecureStorage", "Biometric authentication succeeded")
                } catch (e: Exception) {
                    Log.e("FlutterSecureStorage", "Failed to initialize storage cipher after authentication", e)
                    callback.q(e)
                    return
                }
                callback.a(null)
            }

            else -> {
                val surfaceOutput = result as i0.SurfaceOutput
                val processor = (secondary as a7.h_2).surfaceProcessor as i0.DefaultSurfaceProcessor
                // An output that arrives after the processor is released is closed at once instead
                // of being registered.
                if (processor.isReleased.get()) {
                    surfaceOutput.close()
                } else {
                    processor.executeSafely(a0.OutputSurfaceRegistration(processor, surfaceOutput, 15), o0_2(surfaceOutput, 10))
                }
            }
        }
    }

    fun addField(value: Any?, name: String) {
        val fields = primary as ArrayList<String>
        // The value is stored through toString, so addField(3, "size") stores size=3 and a null
        // value prints as null.
        fields.add(n.Concat.concat(name, "=", value.toString()))
    }

    fun getValue(name: String): Any? {
        // A null source gives null. Map and JSONObject are looked up directly, and JSONObject.opt
        // returns null for a missing name. Any other type calls f6.Throws.failCast() and returns null.
        val params = secondary ?: return null
        if (params is Map<*, *>) {
            return params[name]
        }
        if (params is JSONObject) {
            return params.opt(name)
        }
        f6.Throws.failCast()
        return null
    }

    fun createVariant(): h5.AesGcmSivParameters? {
        // Both the size from setKeySizeBytes and a variant in secondary must be set first. If
        // either is missing, failSecurity is called and null is returned.
        val keySize = primary as Int?
        if (keySize == null) {
            f6.Throws.failSecurity(
                "Key size is not set"
            )
            return null
        }

        val variant: h5.AesGcmSivVariant? = secondary as h5.AesGcmSivVariant?
        if (variant == null) {
            f6.Throws.failSecurity(
                "Variant is not set"
            )
            return null
        }
        return h5.AesGcmSivParameters(
            keySize,
            variant
        )
    }

    override fun onKeyResult(obj: Any?) {
        // This runs on the reply holder built in onMessage. Its secondary is the kind 5 holder,
        // whose secondary is the channel, so the result is encoded with the channel's message
        // codec and sent through the Reply in primary.
        val channel = (secondary as ResourceHolder).secondary as StorageHelper
        (primary as Reply).reply((channel.third as MessageCodec).encodeMessage(obj))
    }

    override fun onComplete(task: w4.TaskImpl<Any?>) {
        (secondary as d4.PendingTasks).pendingSources.remove(primary as w4.TaskCompletionSource)
    }

    fun buildSessionConfig(
        cameraMode: Int,
        cameraInfo: app.adapter.CameraInfoAdapter,
        newUseCases: ArrayList<*>,
        attachedUseCases: ArrayList<*>,
        cameraConfig: a0.CameraConfig,
        frameRateRange: Range<*>,
        isFeatureCombination: Boolean
    ): e0.StreamSpecQueryResult? {
        // Already attached use cases are turned into surface configs here. A missing stream spec,
        // resolution, surface manager or frame range returns null for the whole call.
        val attachedSurfaces = ArrayList<a0.AttachedSurfaceInfo>()
        val cameraId = cameraInfo.cameraId

        // useCaseToStreamSpec records each attached use case's current spec. surfaceToUseCase maps
        // each AttachedSurfaceInfo built below back to its use case, so that suggestions for
        // existing surfaces can be reported per use case.
        val useCaseToStreamSpec = LinkedHashMap<Any?, Any?>()
        val surfaceToUseCase = LinkedHashMap<Any?, Any?>()
        for (item in attachedUseCases) {
            val useCase = item as UseCase
            val attachedStreamSpec = useCase.attachedStreamSpec
            if (attachedStreamSpec == null) {
                r5.Throws.failArgument(
                    "Attached stream spec cannot be null for already attached use cases."
                )
                return null
            }
            val surfaceManager = secondary as n.Camera2DeviceSurfaceManager?
            if (surfaceManager == null) {
                androidx.lifecycle.a_2.failState(
                    "Required value was null."
                )
                return null
            }
            val imageFormat = useCase.currentConfig.inputFormat
            val size: Size? = useCase.attachedStreamSpec?.resolution
            if (size == null) {
                r5.Throws.failArgument(
                    "Attached surface resolution cannot be null for already attached use cases."
                )
                return null
            }
            val targetFrameRate = useCase.currentConfig.streamUseCase
            // The camera id must appear in the surface manager's combination map. checkArgument
            // fails otherwise, before the non-null assertion on the next line.
            val supportedCombination = surfaceManager.cameraSupportedSurfaceCombinationMap.get(cameraId) as SupportedSurfaceCombination?
            val hasCombination = supportedCombination != null
            MessageFirstPreconditions.checkArgument("No such camera id in supported combination list: " + cameraId, hasCombination)
            val sizeDefinition = supportedCombination!!.getMaxOutputSizeByFormat(imageFormat)
            SurfaceConfig.DEFAULT_STREAM_USE_CASE
            // The surface config is derived from the input format, the attached resolution and the
            // largest output size for that format, using the capture session tables and the camera
            // mode.
            val surfaceConfig = l4.SurfaceConfigTransform.transformSurfaceConfig(
                imageFormat, size, sizeDefinition,
                cameraMode,
                ConfigSource.CAPTURE_SESSION_TABLES,
                targetFrameRate
            )
            val format = useCase.currentConfig.inputFormat
            val resolution: Size? = useCase.attachedStreamSpec?.resolution
            resolution!!
            val dynamicRange = attachedStreamSpec.dynamicRange
            val captureTypes = m0.CaptureTypes.getCaptureTypes(useCase)
            val implementationOptions = attachedStreamSpec.implementationOptions
            val sessionType = useCase.currentConfig.retrieveOption(UseCaseConfigImpl.OPTION_SESSION_TYPE, 0) as Int
            val config: UseCaseConfig = useCase.currentConfig
            // A surface is recorded only when the frame range option is non-null. A null range
            // ends the whole call with null after failArgument.
            val targetFrameRate2 = config.retrieveOption(UseCaseConfigImpl.OPTION_TARGET_FRAME_RATE, a0.StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED) as Range<*>?
            if (targetFrameRate2 != null) {
                val highSpeed = useCase.currentConfig.retrieveOption(UseCaseConfigImpl.OPTION_IS_HIGH_SPEED, java.lang.Boolean.FALSE) as Boolean
                val attachedSurface = a0.AttachedSurfaceInfo(
                    surfaceConfig, format, resolution, dynamicRange, captureTypes,
                    implementationOptions, sessionType, targetFrameRate2, highSpeed
                )
                attachedSurfaces.add(attachedSurface)
                surfaceToUseCase[attachedSurface] = useCase
                useCaseToStreamSpec[useCase] = attachedStreamSpec
                continue
            }
            r5.Throws.failArgument(
                "Required value was null."
            )
            return null
        }
        // first maps each attached use case to its stream spec, and second maps each attached
        // surface to its use case.
        val attachedMaps = Pair<Map<Any?, Any?>, Map<Any?, Any?>>(
            useCaseToStreamSpec,
            surfaceToUseCase
        )

        val attachedSurfaceToUseCase = attachedMaps.second as Map<*, *>

        // Configs for the new use cases are built from the camera config's factory (the empty
        // factory when unset), the factory in primary, and the requested frame range.
        val configs = e0.CameraUseCaseAdapter.getConfigs(
            newUseCases,
            cameraConfig.retrieveOption(a0.CameraConfig.OPTION_USECASE_CONFIG_FACTORY, UseCaseConfigFactory.EMPTY_INSTANCE) as UseCaseConfigFactory,
            primary as Camera2UseCaseConfigFactory,
            frameRateRange
        )

        val cameraId2 = cameraInfo.cameraId
        val suggestedSpecs = LinkedHashMap<Any?, Any?>()

        // With no new use cases nothing is queried and the frame rate is Int.MAX_VALUE, so the
        // result holds only the attached specs.
        val suggestedFrameRate: Int
        if (newUseCases.isNotEmpty()) {
            val configToUseCase = LinkedHashMap<UseCaseConfigImpl, UseCase>()
            val configToSupportedSizes = LinkedHashMap<UseCaseConfigImpl, Any?>()
            var sensorRect: Rect? = null
            try {
                // A NullPointerException from getSensorRect() is treated as having no area rather than as an
                // error.
                sensorRect = cameraInfo.sensorRect
            } catch (_: NullPointerException) {
            }
            // When there is no sensor rect, the output size sorter receives a null aspect ratio.
            val sensorAspectRatio = if (sensorRect != null) b0.SizeUtil.aspectRatio(sensorRect) else null
            val outputSizesSorter = a7.h_2(cameraInfo, sensorAspectRatio)

            var modeTwoRequested = false
            for (item in newUseCases) {
                val useCase = item as UseCase
                val config = configs.get(useCase)
                if (config == null) {
                    r5.Throws.failArgument(
                        "Required value was null."
                    )
                    return null
                }
                val configPair = config as e0.ConfigPair
                val mergedConfig = useCase.mergeConfigs(
                    cameraInfo,
                    configPair.extendedConfig, configPair.cameraConfig
                )
                configToUseCase.put(mergedConfig, useCase)
                configToSupportedSizes.put(mergedConfig, outputSizesSorter.getSortedSupportedOutputSizes(mergedConfig))
                // A single merged config asking for preview stabilization mode 2 is enough to pass
                // true to the suggestion query.
                if (mergedConfig.previewStabilizationMode == 2) {
                    modeTwoRequested = true
                }
            }

            val surfaceManager = secondary as n.Camera2DeviceSurfaceManager?
            if (surfaceManager == null) {
                androidx.lifecycle.a_2.failState(
                    "Required value was null."
                )
                return null
            }
            val existingSurfaces = ArrayList<Any?>(attachedSurfaceToUseCase.keys)

            // Only whether any stream sharing use case exists matters, so the scan stops at the
            // first one found.
            var hasSpecialUseCase = false
            for (item in newUseCases) {
                if (e0.CameraUseCaseAdapter.isStreamSharing(item as UseCase)) {
                    hasSpecialUseCase = true
                    break
                }
            }

            MessageFirstPreconditions.checkArgument("No new use cases to be bound.", !configToSupportedSizes.isEmpty())
            val supportedCombination = surfaceManager.cameraSupportedSurfaceCombinationMap.get(cameraId2) as SupportedSurfaceCombination?
            MessageFirstPreconditions.checkArgument("No such camera id in supported combination list: " + cameraId2, supportedCombination != null)
            // The query covers both the new merged configs and the existing surfaces. New specs
            // are looked up by merged config and mapped back to their use case; a missing spec
            // returns null.
            val suggested: SuggestedStreamSpecs = supportedCombination!!.getSuggestedStreamSpecifications(
                cameraMode,
                existingSurfaces,
                configToSupportedSizes,
                modeTwoRequested,
                hasSpecialUseCase,
                isFeatureCombination
            )
            val newSpecs = suggested.useCaseStreamSpecs
            val attachedSpecs = suggested.attachedSurfaceStreamSpecs
            suggestedFrameRate = suggested.maxSupportedFrameRate
            for ((config, useCase) in configToUseCase) {
                val spec = newSpecs.get(config)
                if (spec == null) {
                    r5.Throws.failArgument(
                        "Required value was null."
                    )
                    return null
                }
                suggestedSpecs[useCase] = spec
            }
            // Suggestions are kept only for attached surfaces that were built above, and each is
            // stored under that surface's use case.
            for (entry in attachedSpecs.entries) {
                if (attachedSurfaceToUseCase.containsKey(entry.key)) {
                    val useCase = attachedSurfaceToUseCase.get(entry.key)
                    if (useCase == null) {
                        r5.Throws.failArgument(
                            "Required value was null."
                        )
                        return null
                    }
                    suggestedSpecs[useCase] = entry.value
                }
            }
        } else {
            suggestedFrameRate = Int.MAX_VALUE
        }
        // Attached specs are copied first and suggestions are written over them. A use case with a
        // new suggestion gets it, and the others keep their attached spec; for example, A attached
        // with s1 and suggested s2 gives A -> s2.
        val attachedStreamSpecs = attachedMaps.first as Map<*, *>
        val linkedHashMap = LinkedHashMap<Any?, Any?>(attachedStreamSpecs)
        linkedHashMap.putAll(suggestedSpecs)
        return e0.StreamSpecQueryResult(linkedHashMap, suggestedFrameRate)
    }

    fun consumeRestoredStateForKey(key: String): Bundle? {
        val registry = primary as c2.SavedStateRegistryImpl
        // Each key can be consumed once. It is removed after reading, and when the last key is
        // removed the whole restored bundle is dropped. A second call for the same key therefore
        // returns null.
        if (registry.isRestored) {
            val restored = registry.restoredState ?: return null
            val state = if (restored.containsKey(key)) r4.SavedStateReader.getSavedState(key, restored) else null
            restored.remove(key)
            if (restored.isEmpty) {
                registry.restoredState = null
            }
            return state
        }
        androidx.lifecycle.a_2.failState("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")
        return null
    }

    fun getActiveAndAttachedBuilder(): ValidatingBuilder {
        // The session config of every use case that is both active and attached is added in map
        // order. Their names are logged together with the camera id from primary.
        val builder = ValidatingBuilder()
        val names = ArrayList<String>()
        for (entry in (secondary as LinkedHashMap<String, a0.UseCaseAttachInfo>).entries) {
            val value = entry.value
            if (value.active && value.attached) {
                val key = entry.key
                builder.add(value.sessionConfig)
                names.add(key)
            }
        }
        Logger.debug("UseCaseAttachState", "Active and attached use case: " + names + " for camera: " + (primary as String))
        return builder
    }

    fun getKeyAt(index: Int): g5.KeysetEntry? {
        val entries = primary as List<g5.KeysetEntry>
        // The index must lie in [0, size). Entries that failed to parse or have an unusable status
        // give null through the a_2.failState path.
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException(
                n.Concat.concatBuilder("Invalid index ", index, " for keyset of size ").append(entries.size).toString()
            )
        }
        val key = entries.get(index)
        if (isUsableStatus(key.statusType)) {
            if (!key.keyParsingFailed) {
                return entries.get(index)
            }
            androidx.lifecycle.a_2.failState(n.Concat.concat("Keyset-Entry at position ", index, " didn't parse correctly"))
            return null
        }
        androidx.lifecycle.a_2.failState(n.Concat.concat("Keyset-Entry at position ", index, " has wrong status"))
        return null
    }

    fun getAttachedBuilder(): ValidatingBuilder {
        // Unlike the builder above, only attached is required here, so attached use cases that are
        // inactive are included.
        val builder = ValidatingBuilder()
        val names = ArrayList<String>()
        for (entry in (secondary as LinkedHashMap<String, a0.UseCaseAttachInfo>).entries) {
            val value = entry.value
            if (value.attached) {
                builder.add(value.sessionConfig)
                names.add(entry.key)
            }
        }
        Logger.debug("UseCaseAttachState", "All use case: " + names + " for camera: " + (primary as String))
        return builder
    }

    fun getActiveSurfaces(): Collection<Any?> {
        // Returns a read-only snapshot of the session configs of attached use cases. The list is
        // copied, so later changes to the map do not show in it.
        val arrayList = ArrayList<Any?>()
        for (entry in (secondary as LinkedHashMap<String, a0.UseCaseAttachInfo>).entries) {
            if (entry.value.attached) {
                arrayList.add(entry.value.sessionConfig)
            }
        }
        return Collections.unmodifiableCollection(arrayList)
    }

    fun getActiveStreams(): Collection<Any?> {
        // Same snapshot rule as above, but this collects the use case configs of attached entries.
        val arrayList = ArrayList<Any?>()
        for (entry in (secondary as LinkedHashMap<String, a0.UseCaseAttachInfo>).entries) {
            if (entry.value.attached) {
                arrayList.add(entry.value.useCaseConfig)
            }
        }
        return Collections.unmodifiableCollection(arrayList)
    }

    override fun protect(fd: Int) {
        (primary as (Int) -> Any?)(fd)
    }

    override fun q(error: Exception) {
        (primary as app.secure.Callback).q(error)
    }

    fun getGroupValues(): List<*> {
        // The MatchGroups view is built around this instance on the first call, and the same
        // instance is returned afterwards.
        if (secondary as d9.MatchGroups? == null) {
            secondary = d9.MatchGroups(this)
        }
        val values = secondary as d9.MatchGroups
        return values
    }

    override fun resolverProcess(
        protocol: Int,
        source: String,
        target: String,
        uid: Int
    ): String {
        // Both address strings are parsed with Core.parseAddress. The protocol and uid are passed
        // unchanged to the resolver function in secondary.
        val resolver = secondary as (Int, InetSocketAddress, InetSocketAddress, Int) -> String
        val localAddress = Core.parseAddress(source)
        val remoteAddress = Core.parseAddress(target)
        return resolver(protocol, localAddress, remoteAddress, uid)
    }

    fun toKeysetProto(): KeysetProto {
        try {
            // The proto is rebuilt from the entries in order through buildKey. An entry marked
            // primary sets primaryKeyId, so if several entries are marked primary, the last one
            // wins. A GeneralSecurityException, such as a wrong ID requirement, surfaces as
            // TinkBugException.
            val builder = KeysetProto.newBuilder()
            for (entry in primary as List<g5.KeysetEntry>) {
                val key = entry.key
                val keyId = entry.id
                val keyProto = buildKey(key, entry.statusType, keyId)
                builder.copyOnWrite()
                KeysetProto.addKey(builder.instance as KeysetProto, keyProto)
                if (entry.isPrimary) {
                    builder.copyOnWrite()
                    KeysetProto.setPrimaryKeyId(builder.instance as KeysetProto, keyId)
                }
            }
            return builder.buildPartial() as KeysetProto
        } catch (e: GeneralSecurityException) {
            throw com.google.crypto.tink.internal.TinkBugException(e)
        }
    }

    fun getPrimary(): g5.KeysetEntry? {
        // Only the first entry marked primary is examined. If it is not ENABLED the call fails,
        // even when a later entry is also primary and enabled.
        for (entry in primary as List<g5.KeysetEntry?>) {
            if (entry == null || !entry.isPrimary) {
                continue
            }
            if (entry.keyStatus === g5.KeyStatus.ENABLED) {
                return entry
            }
            androidx.lifecycle.a_2.failState("Keyset has primary which isn't enabled")
            return null
        }
        androidx.lifecycle.a_2.failState("Keyset has no valid primary")
        return null
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 17 prints Owner{a=1, b=2}, with ", " between fields and none after the last.
            // Kind 21 prints the keyset info of the rebuilt proto.
            17 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val fields = primary as ArrayList<String>
                val size = fields.size
                for (i in 0 until size) {
                    builder.append(fields.get(i))
                    if (i < size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append('}').toString()
            }

            21 -> g5.Util.getKeysetInfo(toKeysetProto()).toString()
            else -> super.toString()
        }
    }

    override fun onMessage(message: ByteBuffer?, reply: Reply) {
        when (kind) {
            // Kind 5 decodes the message with the channel's message codec and gives the handler a
            // kind 4 reply holder. A RuntimeException from the handler is logged under the channel
            // name and answered with a null reply.
            5 -> {
                val channel = secondary as StorageHelper
                try {
                    (primary as messaging.MessageHandler).onMessage((channel.third as MessageCodec).decodeMessage(message), ResourceHolder(this, reply, 4))
                } catch (e: RuntimeException) {
                    Log.e(
                        "BasicMessageChannel#" + (channel.second as String),
                        "Failed to handle message",
                        e
                    )
                    reply.reply(null)
                }
            }

            else -> {
                val channel = secondary as StorageHelper
                val codec = channel.third as MethodCodec
                // The method call is decoded before the try, so a decoding exception is not caught
                // here. A RuntimeException from the handler is answered with an error envelope
                // carrying the message and the stack trace.
                val call = codec.decodeMethodCall(message)
                try {
                    (primary as CallHandler).onMethodCall(call, a8.MethodResult(this, reply, 0))
                } catch (e: RuntimeException) {
                    Log.e(
                        "MethodChannel#" + (channel.second as String),
                        "Failed to handle method call",
                        e
                    )
                    reply.reply(codec.encodeErrorEnvelopeWithStacktrace(e.message, Log.getStackTraceString(e)))
                }
            }
        }
    }

    override fun onFailure(error: Throwable) {
        val target = (primary as i0.SurfaceEdge).targets
        // A CancellationException for target code 2 is logged at debug level only. Every other
        // failure is logged as an error together with the target's readable name.
        if (target == 2 && error is CancellationException) {
            Logger.debug(
                "SurfaceProcessorNode",
                "Downstream VideoCapture failed to provide Surface."
            )
            return
        }
        Logger.error(
            "SurfaceProcessorNode",
            "Downstream node failed to provide Surface. Target: " + TargetUtils.getHumanReadableName(target), error
        )
    }

    @Throws(GeneralSecurityException::class)
    fun getPrimitive(primitiveClass: Class<*>): Any? {
        val keyset = primary as List<g5.KeysetEntry>
        // Validation runs on the rebuilt proto, and only ENABLED keys are checked and counted.
        val keysetProto = toKeysetProto()
        g5.Util.UTF_8
        val primaryKeyId = keysetProto.primaryKeyId
        var enabledCount = 0
        var foundPrimary = false
        var allPublicKeys = true
        for (item in keysetProto.keyList) {
            val key = item as KeyProto
            if (key.status != KeyStatusType.ENABLED) {
                continue
            }
            if (!key.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", key.keyId))
            }
            if (key.outputPrefixType == OutputPrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", key.keyId))
            }
            if (key.status == KeyStatusType.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", key.keyId))
            }
            // The primary ID may appear on only one enabled key; a second match fails.
            if (key.keyId == primaryKeyId) {
                if (foundPrimary) {
                    f6.Throws.failSecurity(
                        "keyset contains multiple primary keys"
                    )
                    return null
                }
                foundPrimary = true
            }
            if (key.keyData.keyMaterialType != KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublicKeys = false
            }
            enabledCount++
        }
        // A keyset without a primary is still accepted when every enabled key is
        // ASYMMETRIC_PUBLIC. For example, two enabled public keys with no primary pass, while one
        // enabled symmetric key without a primary fails.
        if (enabledCount != 0) {
            if (!foundPrimary && !allPublicKeys) {
                f6.Throws.failSecurity(
                    "keyset doesn't contain a valid primary key"
                )
                return null
            }

            // Now we either have a symmetric keyset with a valid primary key, or we have an asymmetric keyset.
            for (i in keyset.indices) {
                if (keyset[i].keyParsingFailed || !isUsableStatus(keyset[i].statusType)) {
                    val key: KeyProto = keysetProto.getKey(i)
                    throw GeneralSecurityException(
                        n.Concat.concatBuilder("Key parsing of key with index ", i, " and type_url ")
                            .append(key.keyData.typeUrl).append(" failed, unable to get primitive").toString()
                    )
                }
            }
            // The wrapper is found by the requested class in the current registry snapshot and is
            // given this keyset holder. A class without a registered wrapper fails and returns
            // null.
            val registry = MutablePrimitiveRegistry.globalInstance.registry.get() as PrimitiveRegistry
            val wrappers = registry.primitiveWrapperMap
            if (wrappers.containsKey(primitiveClass)) {
                val wrapper = wrappers.get(primitiveClass) as PrimitiveWrapper
                return wrapper.wrap(this, i0.c_2(registry, wrapper, 3))
            }
            f6.Throws.failSecurityWithValue(primitiveClass, "No wrapper found for ")
            return null
        }
        f6.Throws.failSecurity("keyset must contain at least one ENABLED key")
        return null
    }

    fun isUseCaseAttached(name: String): Boolean {
        val states = secondary as LinkedHashMap<String, a0.UseCaseAttachInfo>
        // An unknown name gives false instead of failing.
        if (!states.containsKey(name)) {
            return false
        }
        return states.get(name)!!.attached
    }
}

/*
 * Builds AES-GCM keysets directly through generated proto setters and parses them with
 * ResourceHolder.parseKeyset. The tests then check what the handle reports: the primary entry,
 * entries by index, the proto and text forms, and the errors for an empty keyset, a missing or
 * disabled primary and an unregistered primitive wrapper. The last test adds a wrapper to the
 * global MutablePrimitiveRegistry and removes it again, so later tests still find no wrapper.
 */
package app.core;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.security.GeneralSecurityException;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import proto.KeysetDataBuilder;
import u5.KeyProto;
import u5.KeysetProto;
import u5.KeyDataProto;

/** D4: a keyset parsed into a handle (ResourceHolder kind 21) and what the handle answers. */
@RunWith(RobolectricTestRunner.class)
public class KeysetHandleTest {
    /**
     * The type URL every generated key carries; the key bytes are always {1, 2, 3}.
     */
    public static final String AES_GCM = "type.googleapis.com/google.crypto.tink.AesGcmKey";

    /** AES-GCM keys with the given IDs and status, TINK-prefixed, under the given primary key ID. */
    public static KeysetProto keyset(int primaryId, KeyStatusType status, int... ids) {
        KeysetDataBuilder keyset = KeysetProto.newBuilder();
        for (int id : ids) {
            KeysetDataBuilder keyData = KeyDataProto.newBuilder();
            // Fields are set on the builder's instance through static setters, and buildPartial
            // then yields the message.
            KeyDataProto.setTypeUrl((KeyDataProto) keyData.instance, AES_GCM);
            KeyDataProto.setValue((KeyDataProto) keyData.instance, ByteString.copyFrom(new byte[] {1, 2, 3}));
            KeyDataProto.setKeyMaterialType((KeyDataProto) keyData.instance, KeyMaterialType.SYMMETRIC);
            KeysetDataBuilder key = KeyProto.newBuilder();
            KeyProto.setKeyData((KeyProto) key.instance, (KeyDataProto) keyData.buildPartial());
            KeyProto.setOutputPrefixType((KeyProto) key.instance, OutputPrefixType.TINK);
            KeyProto.setStatus((KeyProto) key.instance, status);
            // Each key's ID comes from ids in order, so keyset(42, ENABLED, 42) makes one key with
            // ID 42.
            KeyProto.setKeyId((KeyProto) key.instance, id);
            KeysetProto.addKey((KeysetProto) keyset.instance, (KeyProto) key.buildPartial());
        }
        // The primary ID is set as given even if no key has it, and the refusal tests rely on
        // that.
        KeysetProto.setPrimaryKeyId((KeysetProto) keyset.instance, primaryId);
        return (KeysetProto) keyset.buildPartial();
    }

    private static void assertMessage(Class<? extends Throwable> type, String message, ThrowingRunnable call) {
        assertEquals(message, assertThrows(type, call).getMessage());
    }

    @Test
    public void handleAnswersPrimaryEntriesProtoAndText() throws Exception {
        // One enabled key whose ID matches the primary, which is the valid case.
        ResourceHolder handle = ResourceHolder.parseKeyset(keyset(42, KeyStatusType.ENABLED, 42));
        g5.KeysetEntry primary = handle.getPrimary();
        assertEquals(42, primary.id);
        // The parsed key is held as a LegacyProtoKey.
        assertTrue(primary.getKey() instanceof LegacyProtoKey);
        // getKeyAt returns the same entry object as getPrimary, not a new one.
        assertSame(primary, handle.getKeyAt(0));

        KeysetProto proto = handle.toKeysetProto();
        assertEquals(42, proto.getPrimaryKeyId());
        // Converting back keeps both the primary ID and the key bytes.
        assertEquals(ByteString.copyFrom(new byte[] {1, 2, 3}), proto.getKey(0).getKeyData().getValue());

        // toString prints the keyset in protobuf text format.
        assertTrue(handle.toString().contains("primary_key_id: 42"));
    }

    @Test
    public void keysetsWithoutValidPrimaryOrUsableKeysAreRefused() throws Exception {
        // No IDs means no keys, and parseKeyset refuses such a keyset outright.
        assertMessage(GeneralSecurityException.class, "empty keyset", () -> ResourceHolder.parseKeyset(keyset(42, KeyStatusType.ENABLED)));

        // Parsing succeeds although primary 7 names no key. The error appears only from getPrimary
        // and getPrimitive, each with its own exception type and message.
        ResourceHolder noPrimary = ResourceHolder.parseKeyset(keyset(7, KeyStatusType.ENABLED, 42));
        assertMessage(IllegalStateException.class, "Keyset has no valid primary", noPrimary::getPrimary);
        assertMessage(GeneralSecurityException.class, "keyset doesn't contain a valid primary key", () -> noPrimary.getPrimitive(Aead.class));

        ResourceHolder disabled = ResourceHolder.parseKeyset(keyset(42, KeyStatusType.DISABLED, 42));
        // Here the primary exists but is DISABLED, and getPrimary reports that with a separate
        // message.
        assertMessage(IllegalStateException.class, "Keyset has primary which isn't enabled", disabled::getPrimary);

    }

    @Test
    public void primitiveComesFromTheWrapperRegisteredForItsClass() throws Exception {
        ResourceHolder handle = ResourceHolder.parseKeyset(keyset(42, KeyStatusType.ENABLED, 42));
        // No wrapper is registered for Aead yet, so the request fails with the class named in the
        // message.
        assertMessage(GeneralSecurityException.class, "No wrapper found for " + Aead.class, () -> handle.getPrimitive(Aead.class));

        PrimitiveRegistry registry = MutablePrimitiveRegistry.globalInstance.registry.get();
        // The wrapper receives the handle and returns a string built from its primary ID, which
        // shows which handle it was given.
        registry.primitiveWrapperMap.put(Aead.class, (keysetHandle, factory) -> "wrapped " + ((ResourceHolder) keysetHandle).getPrimary().id);
        try {
            assertEquals("wrapped 42", handle.getPrimitive(Aead.class));
        } finally {
            // Removing the wrapper in finally leaves the global registry as it was for other
            // tests.
            registry.primitiveWrapperMap.remove(Aead.class);
        }
    }
}

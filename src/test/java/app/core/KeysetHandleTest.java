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
import u5.f2_2;
import u5.g2_2;
import u5.v1;

/** D4: a keyset parsed into a handle (ResourceHolder kind 21) and what the handle answers. */
@RunWith(RobolectricTestRunner.class)
public class KeysetHandleTest {
    public static final String AES_GCM = "type.googleapis.com/google.crypto.tink.AesGcmKey";

    /** AES-GCM keys with the given IDs and status, TINK-prefixed, under the given primary key ID. */
    public static g2_2 keyset(int primaryId, KeyStatusType status, int... ids) {
        KeysetDataBuilder keyset = g2_2.F();
        for (int id : ids) {
            KeysetDataBuilder keyData = v1.G();
            v1.z((v1) keyData.U, AES_GCM);
            v1.A((v1) keyData.U, ByteString.copyFrom(new byte[] {1, 2, 3}));
            v1.B((v1) keyData.U, KeyMaterialType.SYMMETRIC);
            KeysetDataBuilder key = f2_2.I();
            f2_2.z((f2_2) key.U, (v1) keyData.b());
            f2_2.A((f2_2) key.U, OutputPrefixType.TINK);
            f2_2.B((f2_2) key.U, status);
            f2_2.C((f2_2) key.U, id);
            g2_2.A((g2_2) keyset.U, (f2_2) key.b());
        }
        g2_2.z((g2_2) keyset.U, primaryId);
        return (g2_2) keyset.b();
    }

    private static void assertMessage(Class<? extends Throwable> type, String message, ThrowingRunnable call) {
        assertEquals(message, assertThrows(type, call).getMessage());
    }

    @Test
    public void handleAnswersPrimaryEntriesProtoAndText() throws Exception {
        ResourceHolder handle = ResourceHolder.parseKeyset(keyset(42, KeyStatusType.ENABLED, 42));
        g5.g_2 primary = handle.getPrimary();
        assertEquals(42, primary.d);
        assertTrue(primary.a() instanceof i_2);
        assertSame(primary, handle.getKeyAt(0));

        g2_2 proto = handle.toKeysetProto();
        assertEquals(42, proto.E());
        assertEquals(ByteString.copyFrom(new byte[] {1, 2, 3}), proto.B(0).D().F());

        assertTrue(handle.toString().contains("primary_key_id: 42"));
    }

    @Test
    public void keysetsWithoutValidPrimaryOrUsableKeysAreRefused() throws Exception {
        assertMessage(GeneralSecurityException.class, "empty keyset", () -> ResourceHolder.parseKeyset(keyset(42, KeyStatusType.ENABLED)));

        ResourceHolder noPrimary = ResourceHolder.parseKeyset(keyset(7, KeyStatusType.ENABLED, 42));
        assertMessage(IllegalStateException.class, "Keyset has no valid primary", noPrimary::getPrimary);
        assertMessage(GeneralSecurityException.class, "keyset doesn't contain a valid primary key", () -> noPrimary.getPrimitive(Aead.class));

        ResourceHolder disabled = ResourceHolder.parseKeyset(keyset(42, KeyStatusType.DISABLED, 42));
        assertMessage(IllegalStateException.class, "Keyset has primary which isn't enabled", disabled::getPrimary);

    }

    @Test
    public void primitiveComesFromTheWrapperRegisteredForItsClass() throws Exception {
        ResourceHolder handle = ResourceHolder.parseKeyset(keyset(42, KeyStatusType.ENABLED, 42));
        assertMessage(GeneralSecurityException.class, "No wrapper found for " + Aead.class, () -> handle.getPrimitive(Aead.class));

        c0_2 registry = p_2.b.a.get();
        registry.b.put(Aead.class, (keysetHandle, factory) -> "wrapped " + ((ResourceHolder) keysetHandle).getPrimary().d);
        try {
            assertEquals("wrapped 42", handle.getPrimitive(Aead.class));
        } finally {
            registry.b.remove(Aead.class);
        }
    }
}

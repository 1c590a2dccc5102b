/*
 * Tests the Android Keystore master key and a keyset manager built from a builder. The builder
 * holds a context, a keyset name, a preference file name and a keyset source. The first test
 * installs the keystore provider before generating keys. The second reads back what the manager
 * wrote into SharedPreferences and checks that a failed load leaves it untouched.
 */
package crypto.keystore;

import static org.junit.Assert.*;

import android.content.Context;

import androidkeystore.AndroidKeyStoreProvider;

import com.google.crypto.tink.integration.android.AndroidKeystoreAesGcm;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.subtle.Hex;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import app.core.KeysetHandleTest;
import app.core.ResourceHolder;
import keysets.KeysetStore;
import proto.KeysetDataBuilder;
import u5.KeysetProto;
import ui.SystemUiStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D3: the Android Keystore master key and the keyset manager that persists its keyset. */
@RunWith(RobolectricTestRunner.class)
public class AndroidKeystoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void masterKeyIsGeneratedOnceAndEncryptsRoundTrip() throws Exception {
        AndroidKeyStoreProvider.install();
        // Generation reports true only when it creates a new key; asking again for the same URI
        // finds the key and reports false.
        assertTrue(AndroidKeystoreUtil.generateKeyIfAbsent("android-keystore://master"));
        assertFalse(AndroidKeystoreUtil.generateKeyIfAbsent("android-keystore://master"));

        AndroidKeystoreAesGcm aead = AndroidKeystoreUtil.createAead("android-keystore://master");
        byte[] plaintext = "keyset".getBytes(StandardCharsets.UTF_8);
        byte[] aad = "ad".getBytes(StandardCharsets.UTF_8);
        // Decrypting the ciphertext with the same associated data restores the plaintext.
        assertArrayEquals(plaintext, aead.decrypt(aead.encrypt(plaintext, aad), aad));
        // A URI without the android-keystore scheme is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> AndroidKeystoreUtil.generateKeyIfAbsent("gcp-kms://master"));
    }

    @Test
    public void keysetManagerReturnsTheHandleAndPersistsTheKeyset() throws Exception {
        SystemUiStyle builder = new SystemUiStyle();
        builder.context = context;
        builder.keysetName = "master_keyset";
        builder.prefFileName = "keysets";
        KeysetDataBuilder keysetBuilder = KeysetProto.newBuilder();
        // The keyset's primary key id is 42, which both the handle and the stored copy must
        // report.
        keysetBuilder.instance = KeysetHandleTest.keyset(42, KeyStatusType.ENABLED, 42);
        builder.keysetManager = new KeysetStore(keysetBuilder);

        ResourceHolder handle = new AndroidKeysetManager(builder).getKeysetHandle();
        assertEquals(42, handle.getPrimary().id);

        // The keyset is stored in the keysets preference file under master_keyset as a hex string
        // that parses straight back as a Keyset.
        String stored = context.getSharedPreferences("keysets", Context.MODE_PRIVATE).getString("master_keyset", null);
        assertNotNull(stored);
        Keyset persisted = Keyset.parseFrom(Hex.decode(stored), ExtensionRegistryLite.getEmptyRegistry());
        assertEquals(42, persisted.getPrimaryKeyId());

        // An empty keyset cannot produce a handle and throws GeneralSecurityException, and the
        // stored value stays exactly as before.
        builder.keysetManager = new KeysetStore(KeysetProto.newBuilder());
        assertThrows(GeneralSecurityException.class, () -> new AndroidKeysetManager(builder).getKeysetHandle());
        assertEquals(stored, context.getSharedPreferences("keysets", Context.MODE_PRIVATE).getString("master_keyset", null));
    }
}

/*
 * Tests the end of a biometric re-key migration and how migration outcomes reach a Callback. setUp
 * gives the SecureStorage an old StorageHelper whose key lives in "oldKeys", and opens the "data"
 * preferences and a ResourceHolder whose primary object is a SharedPreferences of markers. reKey
 * builds the migration step with one value to re-encrypt and one backup entry to clear; onSuccess
 * on that step runs the re-key and onError reports a cancellation. Recorder keeps the last result
 * and error, so each test can tell which callback path ran.
 */
package app.secure;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricPrompt;
import android.util.Base64;

import androidkeystore.AndroidKeyStoreProvider;

import com.google.crypto.tink.integration.android.AndroidKeystore;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.util.Collections;
import java.util.HashMap;

import javax.crypto.Cipher;

import app.core.ResourceHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D2: finishing a biometric re-key (StorageHelper kind 0, ResourceHolder kind 2) and reporting a migration outcome. */
@RunWith(RobolectricTestRunner.class)
public class StorageMigrationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final StorageOptions options = new StorageOptions("data", "keys", false);
    /**
     * One Recorder per test instance, shared by every helper the test builds.
     */
    private final Recorder callback = new Recorder();
    private KeyPair pair;
    private StorageHelper oldCipher;
    private SecureStorage storage;
    private ResourceHolder config;
    private SharedPreferences data;

    static final class Recorder implements Callback {
        /**
         * The sentinel is not null, so a null result proves onSuccess ran with null.
         */
        Object result = "not called";
        Exception error;

        @Override
        public void onSuccess(Object result) {
            this.result = result;
        }

        @Override
        public void onError(Exception error) {
            this.error = error;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test because the tests create and check keys through AndroidKeystore.
        AndroidKeyStoreProvider.install();
        pair = StorageCipherTest.rsaPair();
        oldCipher = new StorageHelper(context, StorageCipherTest.rsa(Cipher.ENCRYPT_MODE, pair.getPublic()),
                new StorageOptions("data", "oldKeys", false));
        // "old_biometric" is the keystore alias that the first test creates and then expects the
        // re-key to remove.
        storage = new SecureStorage(context, options, new CipherFactory(options, "RSA/ECB/PKCS1Padding", "old_biometric"));
        // Replacing the field lets tests see whether a migration swapped in a new cipher
        // (assertNotSame) or kept this one (assertSame).
        storage.storageCipher = oldCipher;
        config = new ResourceHolder(context, "data");
        data = context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    private StorageHelper reKey(Cipher newKeyCipher) {
        HashMap<String, String> values = new HashMap<>();
        values.put("token", "abc");
        MigrationContext migration = new MigrationContext(callback, storage, config, data,
                Collections.singletonList("backup_token"));
        // The arguments are the new key cipher, the plaintext values to re-encrypt, and the old
        // cipher. The migration context bundles the callback, the storage, the marker holder, the
        // data preferences and the backup keys to clear.
        return new StorageHelper(newKeyCipher, values, oldCipher, migration, 0, false);
    }

    @Test
    public void reKeyReEncryptsDataAndRetiresTheOldKey() throws Exception {
        AndroidKeystore.generateNewAes256GcmKey("old_biometric");
        // Seeds a backup copy and a "backup:data" marker so the test can see both removed after
        // success.
        data.edit().putString("backup_token", "copy").commit();
        ((SharedPreferences) config.primary).edit().putString("backup:data", "1").commit();

        // The new cipher is already initialised with the public key, so the re-key can wrap a
        // fresh data key with it.
        reKey(StorageCipherTest.rsa(Cipher.ENCRYPT_MODE, pair.getPublic())).onSuccess(new Object());

        assertNull(callback.result);
        // The stored "token" is Base64 ciphertext, which the storage's replacement cipher decrypts
        // back to "abc".
        byte[] stored = Base64.decode(data.getString("token", null), Base64.DEFAULT);
        assertEquals("abc", new String(storage.storageCipher.decrypt(stored), StandardCharsets.UTF_8));
        assertFalse(data.contains("backup_token"));
        assertFalse(((SharedPreferences) config.primary).contains("backup:data"));
        // Both the old biometric keystore alias and the old wrapped-key preferences file end up
        // empty.
        assertFalse(AndroidKeystore.hasKey("old_biometric"));
        assertTrue(context.getSharedPreferences("oldKeys", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void failedReKeyKeepsTheOldCipherAndCancelledAuthenticationIsReported() throws Exception {
        // A Cipher never passed to init throws IllegalStateException when used. The test expects
        // that exception to arrive through onError while the storage keeps the old cipher.
        StorageHelper migration = reKey(Cipher.getInstance("RSA/ECB/PKCS1Padding"));
        migration.onSuccess(new Object());
        assertTrue(callback.error instanceof IllegalStateException);
        assertSame(oldCipher, storage.storageCipher);

        Exception denied = new Exception("denied");
        // The same migration step, fed an authentication error, reports a new exception with a
        // fixed message and keeps the original as its cause.
        migration.onError(denied);
        assertEquals("Migration cancelled: Second biometric authentication failed", callback.error.getMessage());
        assertSame(denied, callback.error.getCause());
    }

    @Test
    public void migrationOutcomeCompletesOrReportsTheReason() {
        SharedPreferences markers = (SharedPreferences) config.primary;
        markers.edit().putString("migration", "pending").commit();
        // This constructor takes the marker holder, callback, reason text and storage; on success
        // it removes the "migration" marker and reports null.
        new StorageHelper(config, callback, "cipher changed", storage, 1, false).onSuccess(null);
        assertNull(callback.result);
        assertFalse(markers.contains("migration"));

        Exception failure = new Exception("bad");
        new StorageHelper(config, callback, "cipher changed", storage, 1, false).onError(failure);
        // The failure message embeds the reason text in parentheses and keeps the original failure
        // as its cause.
        assertEquals("Migration failed after algorithm change (cipher changed). Enable resetOnError=true or call deleteAll().",
                callback.error.getMessage());
        assertSame(failure, callback.error.getCause());
    }

    @Test
    public void biometricUnlockRebuildsTheStorageCipherOrReportsWhyNot() throws Exception {
        // Initialised with the public key before it is wrapped in the CryptoObject, so the storage
        // cipher built from it is usable.
        Cipher unlocked = StorageCipherTest.rsa(Cipher.ENCRYPT_MODE, pair.getPublic());
        new ResourceHolder(callback, storage, 2, true)
                .a(new BiometricPrompt.AuthenticationResult(new BiometricPrompt.CryptoObject(unlocked), 2));
        assertNotSame(oldCipher, storage.storageCipher);
        assertNull(callback.error);

        Recorder failing = new Recorder();
        // Uninitialised, so using it throws IllegalStateException. The test expects that exception
        // in onError, and result keeps the sentinel, so onSuccess never ran.
        Cipher notInitialised = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        new ResourceHolder(failing, storage, 2, true)
                .a(new BiometricPrompt.AuthenticationResult(new BiometricPrompt.CryptoObject(notInitialised), 2));
        assertTrue(failing.error instanceof IllegalStateException);
        assertEquals("not called", failing.result);
    }
}

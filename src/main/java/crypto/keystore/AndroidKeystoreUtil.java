/*
 * Manages AES-256-GCM keys in the Android Keystore under an alias taken from a key URI. One method
 * creates the key only when it is absent. The other wraps the key as an AEAD and proves that it
 * works before returning it. Both methods hold the shared `LOCK`, so within this process a key
 * check, a key generation or a self-test never overlap.
 */
package crypto.keystore;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.Arrays;

import com.google.crypto.tink.subtle.Random;

import com.google.crypto.tink.integration.android.AndroidKeystore;
import com.google.crypto.tink.integration.android.AndroidKeystoreAesGcm;

import crypto.KeyUris;

public abstract class AndroidKeystoreUtil {

    public static final Object LOCK = new Object();

    /**
     * Returns true only when this call generated the key. It returns false when the alias already
     * exists, and it leaves that existing key untouched.
     */
    public static boolean generateKeyIfAbsent(String keyUri) throws GeneralSecurityException {
        synchronized (LOCK) {
            String alias = KeyUris.toAlias(keyUri);
            KeyStore keyStore;
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
                // The Android Keystore takes no input stream, so `load(null)` just opens it. Its
                // checked `IOException` is wrapped so that callers handle only
                // `GeneralSecurityException`.
                keyStore.load(null);
            } catch (IOException e) {
                throw new GeneralSecurityException(e);
            }

            if (keyStore.containsAlias(alias)) {
                return false;
            }

            AndroidKeystore.generateNewAes256GcmKey(alias);
            return true;
        }
    }

    /**
     * Performs a round trip to check the key before handing it out, so callers receive either a
     * working AEAD or a `GeneralSecurityException`.
     */
    public static AndroidKeystoreAesGcm createAead(String keyUri) throws GeneralSecurityException {
        try {
            // keeps the IOException handler valid for checked-exception analysis
            if (false) {
                throw (IOException) null;
            }

            synchronized (LOCK) {
                AndroidKeystoreAesGcm result = new AndroidKeystoreAesGcm(KeyUris.toAlias(keyUri));

                // The 10 random bytes and the empty AAD exercise a non-empty message with empty
                // associated data. A mismatch after decryption raises `KeyStoreException`, which
                // is a subclass of `GeneralSecurityException`.
                byte[] testMessage = Random.randBytes(10);
                byte[] emptyAad = new byte[0];

                byte[] encrypted = result.encrypt(testMessage, emptyAad);
                byte[] decrypted = result.decrypt(encrypted, emptyAad);

                if (!Arrays.equals(testMessage, decrypted)) {
                    throw new KeyStoreException(
                            "cannot use Android Keystore: encryption/decryption of non-empty message and empty aad returns an incorrect result");
                }

                return result;
            }
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
    }
}

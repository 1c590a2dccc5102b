// Stand-in for flutter_secure_storage's cipher factory: the storage cipher (StorageHelper kind 4) around a key cipher, and the Keystore key behind it.
package app.secure;

import android.content.Context;

import java.security.KeyStore;

import javax.crypto.Cipher;

public final class CipherFactory {
    public final StorageOptions options;
    /** The key cipher's algorithm; recorded as the storage's algorithm marker. */
    public final String algorithm;
    /** The Android Keystore alias of the key cipher's key, or null when it uses none. */
    public final String keyAlias;

    public CipherFactory(StorageOptions options, String algorithm, String keyAlias) {
        this.options = options;
        this.algorithm = algorithm;
        this.keyAlias = keyAlias;
    }

    public com.it_nomads.fluttersecurestorage.ciphers.StorageCipher createCipher(Context context, Cipher keyCipher) throws Exception {
        return new StorageHelper(context, keyCipher, options);
    }

    public boolean usesKeyStore() {
        return keyAlias != null;
    }

    public KeyCipher getKeyCipher(Context context) {
        return new KeyCipher(keyAlias);
    }

    /** The key cipher's key in the Android Keystore. */
    public static final class KeyCipher {
        private final String alias;

        KeyCipher(String alias) {
            this.alias = alias;
        }

        public void deleteKey() throws Exception {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.deleteEntry(alias);
        }
    }
}

// Stand-in for flutter_secure_storage's storage core: data preferences written through the storage cipher; configuration in a ResourceHolder kind 3.
package app.secure;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.core.ResourceHolder;

public final class SecureStorage {
    public final Context context;
    public final StorageOptions options;
    public com.it_nomads.fluttersecurestorage.ciphers.StorageCipher storageCipher;
    public final CipherFactory cipherFactory;

    public SecureStorage(Context context, StorageOptions options, CipherFactory cipherFactory) {
        this.context = context;
        this.options = options;
        this.cipherFactory = cipherFactory;
    }

    /** Writes every value encrypted with the cipher, Base64 encoded, under its key. */
    public static void encryptAll(Map<?, ?> data, SharedPreferences preferences,
            com.it_nomads.fluttersecurestorage.ciphers.StorageCipher cipher) throws Exception {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            byte[] encrypted = cipher.encrypt(String.valueOf(entry.getValue()).getBytes(StandardCharsets.UTF_8));
            editor.putString((String) entry.getKey(), Base64.encodeToString(encrypted, Base64.DEFAULT));
        }
        editor.commit();
    }

    /** Records the cipher algorithm now in use in the storage's configuration. */
    public void updateAlgorithmMarkers(ResourceHolder configuration) {
        ((SharedPreferences) configuration.primary).edit().putString("algorithm", cipherFactory.algorithm).commit();
    }

    /** Clears the pending-migration record of the storage's configuration. */
    public static void completeMigration(ResourceHolder configuration) {
        ((SharedPreferences) configuration.primary).edit().remove("migration").commit();
    }

    /** Removes all stored data and the wrapped key, then reports success. */
    public void deleteAll(ResourceHolder configuration, Callback callback) {
        context.getSharedPreferences(options.storageName, Context.MODE_PRIVATE).edit().clear().commit();
        if (storageCipher != null) {
            storageCipher.deleteKey(context);
        }
        callback.onSuccess(null);
    }
}

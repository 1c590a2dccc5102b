/*
 * Tests the AES-GCM storage cipher, whose data key is stored wrapped by an RSA cipher in the
 * "keys" preferences file. Every StorageHelper here uses the same Robolectric application context
 * and the same options. So a helper built later reads the wrapped key that an earlier one stored,
 * and one built after deleteKey finds the file empty and makes a new key.
 */
package app.secure;

import static org.junit.Assert.*;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D1: the AES-GCM storage cipher (StorageHelper kind 4) with its data key wrapped in preferences. */
@RunWith(RobolectricTestRunner.class)
public class StorageCipherTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final StorageOptions options = new StorageOptions("data", "keys", false);

    /**
     * RSA 2048-bit pair: the tests give the public key to ENCRYPT_MODE ciphers and the private key
     * to a DECRYPT_MODE cipher.
     */
    static KeyPair rsaPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    static Cipher rsa(int mode, Key key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        return cipher;
    }

    @Test
    public void ciphertextDecryptsBackAlsoAfterRestartWithTheStoredWrappedKey() throws Exception {
        KeyPair pair = rsaPair();
        StorageHelper first = new StorageHelper(context, rsa(Cipher.ENCRYPT_MODE, pair.getPublic()), options);
        // This helper gets only the private-key cipher, so its decrypt can succeed only by
        // unwrapping the key the first helper left in preferences.
        StorageHelper restarted = new StorageHelper(context, rsa(Cipher.DECRYPT_MODE, pair.getPrivate()), options);
        byte[] plaintext = "secret".getBytes(StandardCharsets.UTF_8);
        byte[] ciphertext = first.encrypt(plaintext);
        // The AES-GCM output is a 12-byte IV, then the 6 UTF-8 bytes of "secret", then a 16-byte
        // tag: 12 + 6 + 16 = 34 bytes.
        assertEquals(12 + 6 + 16, ciphertext.length);
        assertArrayEquals(plaintext, first.decrypt(ciphertext));
        assertArrayEquals(plaintext, restarted.decrypt(ciphertext));
    }

    @Test
    public void deletedKeyIsReplacedAndOldOrShortDataIsRejected() throws Exception {
        KeyPair pair = rsaPair();
        StorageHelper cipher = new StorageHelper(context, rsa(Cipher.ENCRYPT_MODE, pair.getPublic()), options);
        byte[] ciphertext = cipher.encrypt("secret".getBytes(StandardCharsets.UTF_8));
        // An 11-byte input is shorter than the 12-byte IV, and decrypt fails with an index
        // exception rather than a crypto exception.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> cipher.decrypt(new byte[11]));

        cipher.deleteKey(context);
        assertTrue(context.getSharedPreferences("keys", Context.MODE_PRIVATE).getAll().isEmpty());
        // With the preferences emptied, this helper creates a different data key, so the GCM tag
        // check rejects the earlier ciphertext with a BadPaddingException subtype.
        StorageHelper fresh = new StorageHelper(context, rsa(Cipher.ENCRYPT_MODE, pair.getPublic()), options);
        assertThrows(BadPaddingException.class, () -> fresh.decrypt(ciphertext));
    }
}

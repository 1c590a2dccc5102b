/*
 * Tests the Tink parameter builders. A StorageHelper built with (0, false) makes AES-GCM, AES-EAX
 * and HMAC parameters and AES-CTR-HMAC keys from four generic fields, and ResourceHolder makes
 * AES-GCM-SIV parameters. The setters check sizes at once, while the build methods check that
 * required fields are set and name the missing or mismatched one in the message. The builder
 * helper writes the four fields directly, bypassing the setters, so build-time checks can be
 * tested alone.
 */
package app.secure;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

import aead.AeadVariant;
import aead.AesCtrHmacAeadKey;
import aead.AesCtrHmacAeadParameters;
import aead.AesEaxParameters;
import aead.AesGcmParameters;
import app.core.ResourceHolder;
import app.platform.PlatformBridge;
import mac.HashType;
import mac.HmacParameters;
import mac.HmacVariant;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/** D5: the Tink parameter builders (StorageHelper, and ResourceHolder for AES-GCM-SIV). */
@RunWith(RobolectricTestRunner.class)
public class TinkParametersTest {
    /**
     * The field meaning depends on the build method. For GCM and EAX it is key size, IV size, tag
     * size, variant. For HMAC it is key size, tag size, hash type, variant. For the AES-CTR-HMAC
     * key it is parameters, AES key, HMAC key, ID.
     */
    private static StorageHelper builder(Object first, Object second, Object third, Object fourth) {
        StorageHelper builder = new StorageHelper(0, false);
        builder.first = first;
        builder.second = second;
        builder.third = third;
        builder.fourth = fourth;
        return builder;
    }

    /**
     * Fails unless the call throws the given type, then compares the exact message text.
     */
    private static void assertMessage(Class<? extends Throwable> type, String message, ThrowingRunnable call) {
        assertEquals(message, assertThrows(type, call).getMessage());
    }

    @Test
    public void gcmAndEaxBuildFromEveryFieldAndNameTheFirstMissingOne() throws Exception {
        StorageHelper gcm = new StorageHelper(0, false);
        gcm.setKeySize(32);
        // The default IV and tag sizes come out as 12 and 16 bytes, as the assertions below check.
        gcm.useDefaultIvSize();
        gcm.useDefaultTagSize();
        gcm.fourth = AeadVariant.TINK;
        AesGcmParameters gcmParameters = gcm.buildGcmParameters();
        assertEquals(32, gcmParameters.keySizeBytes);
        assertEquals(12, gcmParameters.ivSizeBytes);
        assertEquals(16, gcmParameters.tagSizeBytes);

        // The IV size is left null here and then supplied through the checked setter, which
        // accepts 16.
        StorageHelper eax = builder(16, null, 16, AeadVariant.NO_PREFIX);
        eax.setIvSize(16);
        AesEaxParameters eaxParameters = eax.buildEaxParameters();
        assertEquals(16, eaxParameters.ivSizeBytes);

        // With only the key size set, GCM reports the missing variant while EAX reports the
        // missing IV size, so the first missing field each names differs.
        assertMessage(GeneralSecurityException.class, "Variant is not set", () -> builder(16, null, null, null).buildGcmParameters());
        assertMessage(GeneralSecurityException.class, "IV size is not set", () -> builder(16, null, null, null).buildEaxParameters());
    }

    @Test
    public void badSizesAreRejected() {
        assertMessage(InvalidAlgorithmParameterException.class,
                "Invalid key size 20; only 16-byte, 24-byte and 32-byte AES keys are supported", () -> new StorageHelper(0, false).setKeySize(20));
        assertMessage(GeneralSecurityException.class,
                "Invalid IV size in bytes 8; acceptable values have 12 or 16 bytes", () -> new StorageHelper(0, false).setIvSize(8));
    }

    @Test
    public void hmacParametersCheckEveryFieldAndTheTagAgainstTheHash() throws Exception {
        // A 32-byte key with a 16-byte tag under SHA256 passes every check.
        HmacParameters parameters = builder(32, 16, HashType.SHA256, HmacVariant.TINK).buildHmacParameters();
        assertEquals(16, parameters.tagSizeBytes);
        assertSame(HashType.SHA256, parameters.hashType);

        assertMessage(GeneralSecurityException.class, "hash type is not set", () -> builder(32, 16, null, HmacVariant.TINK).buildHmacParameters());
        // Keys shorter than 16 bytes are refused at build time.
        assertMessage(InvalidAlgorithmParameterException.class, "Invalid key size in bytes 15; must be at least 16 bytes",
                () -> builder(15, 16, HashType.SHA256, HmacVariant.TINK).buildHmacParameters());
        // The tag limit depends on the hash: SHA1 output is 20 bytes, so a 21-byte tag fails.
        assertMessage(GeneralSecurityException.class, "Invalid tag size in bytes 21; can be at most 20 bytes for SHA1",
                () -> builder(32, 21, HashType.SHA1, HmacVariant.TINK).buildHmacParameters());
    }

    @Test
    public void aesCtrHmacKeyChecksSizesAndIdAndPrefixesByVariant() throws Exception {
        // Key material of sizes 16 and 32, matched against the parameters' AES and HMAC sizes;
        // passing the 32 one as the AES key triggers the size mismatch below.
        PlatformBridge aesKey = PlatformBridge.forFormat(16);
        PlatformBridge hmacKey = PlatformBridge.forFormat(32);
        AesCtrHmacAeadParameters tink = new AesCtrHmacAeadParameters(16, 32, AeadVariant.TINK);
        AesCtrHmacAeadParameters crunchy = new AesCtrHmacAeadParameters(16, 32, AeadVariant.CRUNCHY);
        AesCtrHmacAeadParameters raw = new AesCtrHmacAeadParameters(16, 32, AeadVariant.NO_PREFIX);

        AesCtrHmacAeadKey key = builder(tink, aesKey, hmacKey, 7).buildAesCtrHmacAeadKey();
        // The TINK prefix is the byte 1 followed by ID 7 as four big-endian bytes.
        assertArrayEquals(new byte[] {1, 0, 0, 0, 7}, key.outputPrefix.array);
        assertSame(aesKey, key.aesKeyBytes);
        // The CRUNCHY prefix starts with 0. ID 258 is 0x00000102, which gives the bytes 0, 0, 1,
        // 2.
        assertArrayEquals(new byte[] {0, 0, 0, 1, 2}, builder(crunchy, aesKey, hmacKey, 258).buildAesCtrHmacAeadKey().outputPrefix.array);
        // NO_PREFIX needs no ID, so null is accepted and the prefix is empty.
        assertEquals(0, builder(raw, aesKey, hmacKey, null).buildAesCtrHmacAeadKey().outputPrefix.array.length);

        assertMessage(GeneralSecurityException.class, "Cannot build without parameters", () -> builder(null, aesKey, hmacKey, 7).buildAesCtrHmacAeadKey());
        assertMessage(GeneralSecurityException.class, "AES key size mismatch", () -> builder(tink, hmacKey, hmacKey, 7).buildAesCtrHmacAeadKey());
        // A prefixed variant with a null ID is refused.
        assertMessage(GeneralSecurityException.class, "Cannot create key without ID requirement with parameters with ID requirement",
                () -> builder(tink, aesKey, hmacKey, null).buildAesCtrHmacAeadKey());
    }

    @Test
    public void aesGcmSivParametersNeedSizeAndVariant() throws Exception {
        ResourceHolder siv = new ResourceHolder(0, true);
        // The key size is checked before the variant; the variant is read from the secondary
        // field.
        assertMessage(GeneralSecurityException.class, "Key size is not set", siv::createVariant);
        siv.setKeySizeBytes(32);
        assertMessage(GeneralSecurityException.class, "Variant is not set", siv::createVariant);
        siv.secondary = h5.AesGcmSivVariant.TINK;
        h5.AesGcmSivParameters parameters = siv.createVariant();
        assertEquals(32, parameters.keySizeBytes);
        assertSame(h5.AesGcmSivVariant.TINK, parameters.variant);
    }
}

package app.clash.support;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.subtle.Hex;
import com.google.crypto.tink.util.SecretBytes;

import org.junit.Test;

@RunWith(RobolectricTestRunner.class)
public class TinkLookupTest {
    @Test
    public void namedTemplateIsFoundAndUnknownNameFails() throws Exception {
        AeadConfig.register();
        assertEquals(PredefinedAeadParameters.AES128_GCM,
            NamedKeyLookup.getKeyByName("AES128_GCM").toParameters());
        assertThrows(GeneralSecurityException.class, () -> NamedKeyLookup.getKeyByName("NO_SUCH_TEMPLATE"));
    }

    @Test
    public void cmacMatchesTheRfc4493Vector() throws Exception {
        AesCmacKey key = AesCmacKey.builder()
            .setParameters(AesCmacParameters.builder()
                .setKeySizeBytes(16)
                .setTagSizeBytes(16)
                .setVariant(AesCmacParameters.Variant.NO_PREFIX)
                .build())
            .setAesKeyBytes(SecretBytes.copyFrom(Hex.decode("2b7e151628aed2a6abf7158809cf4f3c"),
                InsecureSecretKeyAccess.get()))
            .build();
        byte[] message = Hex.decode("6bc1bee22e409f96e93d7e117393172a");
        assertArrayEquals(Hex.decode("070a16b46b4d4144f79bdd9dd04a287c"),
            CmacKeyManagerFactory.createCmac(key).compute(message, 16));
    }
}

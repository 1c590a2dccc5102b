/*
 * Known-answer checks for engines obtained through factories: HMAC-SHA256 and SHA-256 instances
 * from PlatformChannelHandler, AES-CMAC from CmacKeyManagerFactory, and random byte buffers plus
 * bounds-checked little-endian reads from PlatformBridge. Each expected hex value is a fixed
 * vector, so a change in algorithm, key handling or byte order shows up as a mismatch.
 */
package app.platform;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

import app.clash.support.CmacKeyManagerFactory;
import app.components.ComponentFactory;
import app.core2.ConstructorFactory;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.prf.Prf;
import com.google.crypto.tink.subtle.Hex;
import com.google.crypto.tink.util.SecretBytes;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** D7: MAC and digest engines, AES-CMAC, random secret bytes and little-endian reads. */
@RunWith(RobolectricTestRunner.class)
public class CryptoEnginesTest {
    @Test
    public void engineFactoryHandsOutMacAndDigestEngines() throws Exception {
        // The factory passed in decides what getInstance returns: with a ComponentFactory it is a
        // Mac, with a ConstructorFactory a MessageDigest, each chosen by algorithm name.
        Mac hmac = (Mac) new PlatformChannelHandler(new ComponentFactory(0), 0).getInstance("HmacSHA256");
        hmac.init(new SecretKeySpec("Jefe".getBytes(StandardCharsets.US_ASCII), "HmacSHA256"));
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                Hex.encode(hmac.doFinal("what do ya want for nothing?".getBytes(StandardCharsets.US_ASCII))));

        MessageDigest sha256 = (MessageDigest) new PlatformChannelHandler(new ConstructorFactory(0), 0).getInstance("SHA-256");
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                Hex.encode(sha256.digest("abc".getBytes(StandardCharsets.US_ASCII))));
        // An unknown algorithm name surfaces as NoSuchAlgorithmException rather than a null
        // engine.
        assertThrows(NoSuchAlgorithmException.class, () -> new ComponentFactory(0).createMac("NoSuchMac", null));
    }

    @Test
    public void cmacMatchesRfc4493() throws Exception {
        // A 16-byte key with a 16-byte tag and no output prefix, so compute returns the bare CMAC
        // tag.
        AesCmacKey key = AesCmacKey.builder()
                .setParameters(AesCmacParameters.builder().setKeySizeBytes(16).setTagSizeBytes(16)
                        .setVariant(AesCmacParameters.Variant.NO_PREFIX).build())
                .setAesKeyBytes(SecretBytes.copyFrom(Hex.decode("2b3f4c92420bce57e3989dce43c2c7c5"), InsecureSecretKeyAccess.get()))
                .build();
        Prf cmac = CmacKeyManagerFactory.createCmac(key);
        // The empty message goes through the padded last-block path of CMAC, and the second input
        // is exactly one full block.
        assertEquals("bb1d6929e95937287fa37d129b756746", Hex.encode(cmac.compute(new byte[0], 16)));
        assertEquals("070a16b46b4d4144f79bdd9dd04a287c",
                Hex.encode(cmac.compute(Hex.decode("6bc1bee22e409f96e93d7e117393172a"), 16)));
    }

    @Test
    public void secretBytesAreFreshAndLittleEndianReadsStayInRange() {
        // forFormat(32) wraps 32 bytes, and a second call must give a different delegate.
        PlatformBridge first = PlatformBridge.forFormat(32);
        assertEquals(32, ((bytes.Bytes) first.delegate).array.length);
        assertNotEquals(first.delegate, PlatformBridge.forFormat(32).delegate);

        // Reads are little-endian: 34 12 gives 0x1234, and 01 00 00 7f from offset 2 gives
        // 0x7f000001.
        PlatformBridge buffer = new PlatformBridge(new byte[] {0x34, 0x12, 1, 0, 0, 0x7f, 1, 0, 0, (byte) 0x80}, 0);
        assertEquals(0x1234, buffer.readUint16(0));
        assertEquals(0x7f000001, buffer.readUint32(2));
        // At offset 6 the bytes 01 00 00 80 read as 0x80000001, which is above the largest int, so
        // the read throws with the offset in hex.
        assertEquals("Encountered small uint that is out of range at offset 0x6",
                assertThrows(d3.ExceptionWithContext.class, () -> buffer.readUint32(6)).getMessage());
    }
}

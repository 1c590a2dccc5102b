/*
 * Builds an AES-CMAC pseudorandom function from a Tink key. A pure-Java PrfAesCmac is always built
 * first. When the Conscrypt provider is present and supports AESCMAC, that instance is paired with
 * a provider-backed one inside a composite. Any GeneralSecurityException along that path returns
 * the Java instance alone.
 */
package app.clash.support;

import java.security.GeneralSecurityException;
import java.security.Provider;

import javax.crypto.Mac;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.ConscryptUtil;
import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.prf.Prf;
import com.google.crypto.tink.subtle.PrfAesCmac;
import com.google.crypto.tink.util.SecretBytes;

public abstract class CmacKeyManagerFactory implements Prf {
    public static Prf createCmac(AesCmacKey key) throws GeneralSecurityException {
		SecretBytes keyBytes = key.getAesKey();
        PrfAesCmac primary = new PrfAesCmac(keyBytes.toByteArray(InsecureSecretKeyAccess.get()));

        try {
            // Reading the status initialises the provider-backed class
            TinkFipsUtil.AlgorithmFipsCompatibility status = cmac.ProviderCmac.STATUS;
			Provider provider = ConscryptUtil.providerOrNull();
            if (provider == null) {
                throw new GeneralSecurityException("Conscrypt not available");
            }
            // This is a probe only and its Mac is discarded; a missing algorithm throws
            // NoSuchAlgorithmException, a GeneralSecurityException, so the catch returns the
            // primary.
            Mac.getInstance("AESCMAC", provider);
			cmac.ProviderCmac fallbackInstance = new cmac.ProviderCmac(keyBytes.toByteArray(InsecureSecretKeyAccess.get()), provider);
            return new composite.CompositeMac(primary, fallbackInstance);
        } catch (GeneralSecurityException ignored) {
            return primary;
        }

    }
}

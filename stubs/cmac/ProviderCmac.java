// Stand-in for Tink's provider-backed AES-CMAC PRF (newer Tink, absent from 1.16): the JCE "AESCMAC" Mac of a provider.
package cmac;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.prf.Prf;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ProviderCmac implements Prf {
    public static final TinkFipsUtil.AlgorithmFipsCompatibility STATUS =
        TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;

    private final SecretKeySpec key;
    private final Provider provider;

    public ProviderCmac(byte[] key, Provider provider) throws GeneralSecurityException {
        if (!STATUS.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        this.key = new SecretKeySpec(key, "AES");
        this.provider = provider;
    }

    @Override
    public byte[] compute(byte[] data, int outputLength) throws GeneralSecurityException {
        if (outputLength > 16) {
            throw new GeneralSecurityException("outputLength too large, max is 16 bytes");
        }
        Mac mac = Mac.getInstance("AESCMAC", provider);
        mac.init(key);
        return Arrays.copyOf(mac.doFinal(data), outputLength);
    }
}

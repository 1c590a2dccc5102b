// Stand-in for Tink's paired AES-CMAC PRF: computes with the primary, and with the fallback when the primary fails.
package composite;

import com.google.crypto.tink.prf.Prf;

import java.security.GeneralSecurityException;

public final class CompositeMac implements Prf {
    private final Prf primary;
    private final Prf fallback;

    public CompositeMac(Prf primary, Prf fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public byte[] compute(byte[] data, int outputLength) throws GeneralSecurityException {
        try {
            return primary.compute(data, outputLength);
        } catch (GeneralSecurityException e) {
            return fallback.compute(data, outputLength);
        }
    }
}

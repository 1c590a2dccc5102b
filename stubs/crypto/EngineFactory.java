// Stand-in for Tink's EngineWrapper.TMac: the Mac engine source.
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface EngineFactory extends app.crypto.InstanceSource {
    Object createMac(String algorithm, Provider provider) throws NoSuchAlgorithmException;

    @Override
    default Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        return createMac(algorithm, provider);
    }
}

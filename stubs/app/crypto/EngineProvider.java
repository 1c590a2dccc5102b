// Stand-in for Tink's EngineWrapper.TMessageDigest: the MessageDigest engine source.
package app.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface EngineProvider extends InstanceSource {
    Object getMessageDigest(String algorithm, Provider provider) throws NoSuchAlgorithmException;

    @Override
    default Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        return getMessageDigest(algorithm, provider);
    }
}

// Stand-in for Tink's subtle.EngineWrapper: gets a JCE engine of one kind, from a provider or (null) the default lookup.
package app.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface InstanceSource {
    Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}

// Stand-in for Tink's PrimitiveWrapper: turns a keyset handle into one primitive.
package app.core;

import java.security.GeneralSecurityException;

public interface PrimitiveWrapper {
    Object wrap(KeysetHandleInterface keysetHandle, i0.c_2 primitiveFactory) throws GeneralSecurityException;
}

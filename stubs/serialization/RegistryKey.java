// Stand-in for Tink's SerializationRegistry.ParserIndex: (serialization class, object identifier).
package serialization;

import java.util.Objects;

public final class RegistryKey {
    public final Class<?> keySerializationClass;
    public final bytes.Bytes serializationIdentifier;

    public RegistryKey(Class<?> keySerializationClass, bytes.Bytes serializationIdentifier) {
        this.keySerializationClass = keySerializationClass;
        this.serializationIdentifier = serializationIdentifier;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RegistryKey
                && ((RegistryKey) other).keySerializationClass.equals(keySerializationClass)
                && ((RegistryKey) other).serializationIdentifier.equals(serializationIdentifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keySerializationClass, serializationIdentifier);
    }

    @Override
    public String toString() {
        return keySerializationClass.getSimpleName() + ", object identifier: " + serializationIdentifier;
    }
}

// Stand-in for Tink's internal.MutableSerializationRegistry: the global instance and its current registry.
package app.core;

import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReference;

import serialization.KeyParser;
import serialization.RegistryKey;
import serialization.RegistrySnapshot;

public final class MutableSerializationRegistry {
    public static final MutableSerializationRegistry globalInstance = new MutableSerializationRegistry();

    public final AtomicReference<RegistrySnapshot> registry = new AtomicReference<>(new RegistrySnapshot());

    /** Parses a key serialization with the parser registered for its object identifier. */
    public app.clash.support.Key parseKey(ProtoKeySerialization serialization) throws GeneralSecurityException {
        RegistryKey index = new RegistryKey(ProtoKeySerialization.class, serialization.objectIdentifier);
        KeyParser parser = (KeyParser) registry.get().keyParsers.get(index);
        if (parser == null) {
            throw new GeneralSecurityException("No Key Parser for requested key type " + index + " available");
        }
        return parser.parseKey(serialization);
    }

    /** Serializes a key back to its proto form; a legacy key already is one. */
    public Object serializeKey(app.clash.support.Key key) throws GeneralSecurityException {
        // Only a LegacyProtoKey is serialized here; Tink looks up a serializer registered for the
        // key's class.
        if (key instanceof LegacyProtoKey) {
            return ((LegacyProtoKey) key).serialization;
        }
        throw new GeneralSecurityException("No Key serializer for " + key.getClass() + " available");
    }
}

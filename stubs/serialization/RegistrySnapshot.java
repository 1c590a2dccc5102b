// Stand-in for Tink's SerializationRegistry: the four maps a registry builder starts from.
package serialization;

import java.util.HashMap;
import java.util.Map;

public final class RegistrySnapshot {
    public final Map<Object, Object> keySerializers;
    public final Map<Object, Object> keyParsers;
    public final Map<Object, Object> parametersSerializers;
    public final Map<Object, Object> parametersParsers;

    public RegistrySnapshot() {
        this(new HashMap<>(), new HashMap<>(), new HashMap<>(), new HashMap<>());
    }

    public RegistrySnapshot(Map<Object, Object> keySerializers, Map<Object, Object> keyParsers,
            Map<Object, Object> parametersSerializers, Map<Object, Object> parametersParsers) {
        // Keeps the given maps themselves. Tink's registry copies the builder's maps into new
        // ones.
        this.keySerializers = keySerializers;
        this.keyParsers = keyParsers;
        this.parametersSerializers = parametersSerializers;
        this.parametersParsers = parametersParsers;
    }
}

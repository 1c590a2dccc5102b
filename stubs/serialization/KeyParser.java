// Stand-in for Tink's internal.KeyParser: parses one proto key serialization type into a key.
package serialization;

import java.security.GeneralSecurityException;

public abstract class KeyParser {
    public final bytes.Bytes objectIdentifier;

    protected KeyParser(bytes.Bytes objectIdentifier) {
        this.objectIdentifier = objectIdentifier;
    }

    public abstract app.clash.support.Key parseKey(app.core.ProtoKeySerialization serialization) throws GeneralSecurityException;
}

// Stand-in for Tink's internal.ParametersParser: parses one template serialization type into parameters.
package serialization;

import java.security.GeneralSecurityException;

public abstract class ParametersParser {
    public final bytes.Bytes objectIdentifier;

    protected ParametersParser(bytes.Bytes objectIdentifier) {
        this.objectIdentifier = objectIdentifier;
    }

    public abstract com.google.crypto.tink.Parameters parseParameters(app.core.ResourceHolder serialization) throws GeneralSecurityException;
}

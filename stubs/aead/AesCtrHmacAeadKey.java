// Stand-in for Tink's AesCtrHmacAeadKey: parameters, both key materials, output prefix and ID requirement.
package aead;

import app.platform.PlatformBridge;

public final class AesCtrHmacAeadKey extends app.clash.support.Key {
    public final AesCtrHmacAeadParameters parameters;
    public final PlatformBridge aesKeyBytes;
    public final PlatformBridge hmacKeyBytes;
    public final bytes.Bytes outputPrefix;
    public final Integer idRequirement;

    /**
     * Nothing is checked here; Tink rejects key sizes or ID requirements that disagree with the
     * parameters.
     */
    public AesCtrHmacAeadKey(AesCtrHmacAeadParameters parameters, PlatformBridge aesKeyBytes,
            PlatformBridge hmacKeyBytes, bytes.Bytes outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.aesKeyBytes = aesKeyBytes;
        this.hmacKeyBytes = hmacKeyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    @Override
    public Integer getIdRequirementOrNull() {
        return idRequirement;
    }
}

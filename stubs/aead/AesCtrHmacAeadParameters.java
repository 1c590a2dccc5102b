// Stand-in for Tink's AesCtrHmacAeadParameters: AES and HMAC key sizes in bytes, and variant.
package aead;

public final class AesCtrHmacAeadParameters extends com.google.crypto.tink.Parameters {
    public final int aesKeySizeBytes;
    public final int hmacKeySizeBytes;
    public final AeadVariant variant;

    /**
     * Tink's version also has IV and tag sizes and a hash type.
     */
    public AesCtrHmacAeadParameters(int aesKeySizeBytes, int hmacKeySizeBytes, AeadVariant variant) {
        this.aesKeySizeBytes = aesKeySizeBytes;
        this.hmacKeySizeBytes = hmacKeySizeBytes;
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        return variant != AeadVariant.NO_PREFIX;
    }
}

// Stand-in for Tink's AesEaxParameters: key, IV and tag sizes in bytes, and variant.
package aead;

public final class AesEaxParameters extends com.google.crypto.tink.Parameters {
    public final int keySizeBytes;
    public final int ivSizeBytes;
    public final int tagSizeBytes;
    public final AeadVariant variant;

    /**
     * Sizes are unchecked; Tink's builder rejects unsupported ones.
     */
    public AesEaxParameters(int keySizeBytes, Integer ivSizeBytes, Integer tagSizeBytes, AeadVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        return variant != AeadVariant.NO_PREFIX;
    }
}

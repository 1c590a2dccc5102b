// Stand-in for Tink's HmacParameters: key and tag sizes in bytes, variant and hash type.
package mac;

public final class HmacParameters extends com.google.crypto.tink.Parameters {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final HmacVariant variant;
    public final HashType hashType;

    public HmacParameters(Integer keySizeBytes, Integer tagSizeBytes, HmacVariant variant, HashType hashType) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
        this.hashType = hashType;
    }

    @Override
    public boolean hasIdRequirement() {
        return variant != HmacVariant.NO_PREFIX;
    }
}

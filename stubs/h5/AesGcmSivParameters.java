// Stand-in for Tink's AesGcmSivParameters: key size in bytes and variant.
package h5;

public final class AesGcmSivParameters extends com.google.crypto.tink.Parameters {
    public final int keySizeBytes;
    public final AesGcmSivVariant variant;

    public AesGcmSivParameters(int keySizeBytes, AesGcmSivVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        return variant != AesGcmSivVariant.NO_PREFIX;
    }
}

// Stand-in for Tink's AesGcmSivParameters: key size in bytes and variant.
package h5;

public final class s_2 extends com.google.crypto.tink.Parameters {
    public final int keySizeBytes;
    public final i_2 variant;

    public s_2(int keySizeBytes, i_2 variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        return variant != i_2.NO_PREFIX;
    }
}

// Stand-in for Tink's AesGcmSivParameters.Variant.
package h5;

public enum AesGcmSivVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}

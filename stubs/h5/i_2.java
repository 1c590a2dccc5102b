// Stand-in for Tink's AesGcmSivParameters.Variant.
package h5;

public enum i_2 {
    TINK,
    CRUNCHY,
    NO_PREFIX
}

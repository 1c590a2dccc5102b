// Stand-in for Tink's HmacParameters.Variant: how tags are prefixed.
package mac;

public enum HmacVariant {
    TINK,
    CRUNCHY,
    LEGACY,
    NO_PREFIX
}

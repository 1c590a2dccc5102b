// Stand-in for the Variant of Tink's AES AEAD parameters (GCM, EAX, CTR-HMAC): how ciphertexts are prefixed.
package aead;

public enum AeadVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}

// Stand-in for Tink's Android Keystore key-URI handling: "android-keystore://alias" to the alias.
package crypto;

import com.google.crypto.tink.subtle.Validators;

public final class KeyUris {
    private KeyUris() {
    }

    public static String toAlias(String keyUri) {
        return Validators.validateKmsKeyUriAndRemovePrefix("android-keystore://", keyUri);
    }
}

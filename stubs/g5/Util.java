// Stand-in for Tink's Util: the charset, and the keyset info (no key material) of a keyset.
package g5;

import com.google.crypto.tink.proto.KeysetInfo;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import u5.KeyProto;
import u5.KeysetProto;

public final class Util {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Util() {
    }

    public static KeysetInfo getKeysetInfo(KeysetProto keyset) {
        KeysetInfo.Builder info = KeysetInfo.newBuilder().setPrimaryKeyId(keyset.getPrimaryKeyId());
        for (KeyProto key : keyset.getKeyList()) {
            info.addKeyInfo(KeysetInfo.KeyInfo.newBuilder().setTypeUrl(key.getKeyData().getTypeUrl()).setStatus(key.getStatus())
                    .setOutputPrefixType(key.getOutputPrefixType()).setKeyId(key.getKeyId()));
        }
        return info.build();
    }
}

// Stand-in for Tink's Util: a(keyset) is getKeysetInfo (no key material), a the charset.
package g5;

import com.google.crypto.tink.proto.KeysetInfo;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import u5.KeyProto;
import u5.KeysetProto;

public final class Util {
    public static final Charset a = StandardCharsets.UTF_8;

    private Util() {
    }

    public static KeysetInfo a(KeysetProto keyset) {
        KeysetInfo.Builder info = KeysetInfo.newBuilder().setPrimaryKeyId(keyset.E());
        for (KeyProto key : keyset.D()) {
            info.addKeyInfo(KeysetInfo.KeyInfo.newBuilder().setTypeUrl(key.D().E()).setStatus(key.G())
                    .setOutputPrefixType(key.F()).setKeyId(key.E()));
        }
        return info.build();
    }
}

// Stand-in for Tink's Util: a(keyset) is getKeysetInfo (no key material), a the charset.
package g5;

import com.google.crypto.tink.proto.KeysetInfo;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import u5.f2_2;
import u5.g2_2;

public final class k {
    public static final Charset a = StandardCharsets.UTF_8;

    private k() {
    }

    public static KeysetInfo a(g2_2 keyset) {
        KeysetInfo.Builder info = KeysetInfo.newBuilder().setPrimaryKeyId(keyset.E());
        for (f2_2 key : keyset.D()) {
            info.addKeyInfo(KeysetInfo.KeyInfo.newBuilder().setTypeUrl(key.D().E()).setStatus(key.G())
                    .setOutputPrefixType(key.F()).setKeyId(key.E()));
        }
        return info.build();
    }
}

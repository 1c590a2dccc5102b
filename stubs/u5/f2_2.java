// Stand-in for Tink's Keyset.Key proto (shrunk names: D key data, E key ID, F output prefix type, G status, H has key data; I newBuilder, z/A/B/C setters).
package u5;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import proto.KeysetDataBuilder;

public final class f2_2 implements KeysetDataBuilder.Message {
    private v1 keyData;
    private int keyId;
    private OutputPrefixType outputPrefixType = OutputPrefixType.UNKNOWN_PREFIX;
    private KeyStatusType status = KeyStatusType.UNKNOWN_STATUS;

    public v1 D() {
        return keyData == null ? new v1() : keyData;
    }

    public int E() {
        return keyId;
    }

    public OutputPrefixType F() {
        return outputPrefixType;
    }

    public KeyStatusType G() {
        return status;
    }

    public boolean H() {
        return keyData != null;
    }

    public static KeysetDataBuilder I() {
        return new KeysetDataBuilder(new f2_2());
    }

    public static void z(f2_2 message, v1 keyData) {
        message.keyData = keyData;
    }

    public static void A(f2_2 message, OutputPrefixType outputPrefixType) {
        message.outputPrefixType = outputPrefixType;
    }

    public static void B(f2_2 message, KeyStatusType status) {
        message.status = status;
    }

    public static void C(f2_2 message, int keyId) {
        message.keyId = keyId;
    }

    @Override
    public Object copy() {
        f2_2 copy = new f2_2();
        copy.keyData = keyData;
        copy.keyId = keyId;
        copy.outputPrefixType = outputPrefixType;
        copy.status = status;
        return copy;
    }
}

// Stand-in for Tink's Keyset.Key proto (shrunk names: D key data, E key ID, F output prefix type, G status, H has key data; I newBuilder, z/A/B/C setters).
package u5;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import proto.KeysetDataBuilder;

public final class KeyProto implements KeysetDataBuilder.Message {
    private KeyDataProto keyData;
    private int keyId;
    private OutputPrefixType outputPrefixType = OutputPrefixType.UNKNOWN_PREFIX;
    private KeyStatusType status = KeyStatusType.UNKNOWN_STATUS;

    public KeyDataProto D() {
        return keyData == null ? new KeyDataProto() : keyData;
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
        return new KeysetDataBuilder(new KeyProto());
    }

    public static void z(KeyProto message, KeyDataProto keyData) {
        message.keyData = keyData;
    }

    public static void A(KeyProto message, OutputPrefixType outputPrefixType) {
        message.outputPrefixType = outputPrefixType;
    }

    public static void B(KeyProto message, KeyStatusType status) {
        message.status = status;
    }

    public static void C(KeyProto message, int keyId) {
        message.keyId = keyId;
    }

    @Override
    public Object copy() {
        KeyProto copy = new KeyProto();
        copy.keyData = keyData;
        copy.keyId = keyId;
        copy.outputPrefixType = outputPrefixType;
        copy.status = status;
        return copy;
    }
}

// Stand-in for Tink's KeyData proto (shrunk names: E type URL, F value, D key material type; G newBuilder, z/A/B setters).
package u5;

import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import proto.KeysetDataBuilder;

public final class KeyDataProto implements KeysetDataBuilder.Message {
    private String typeUrl = "";
    private ByteString value = ByteString.EMPTY;
    private KeyMaterialType keyMaterialType = KeyMaterialType.UNKNOWN_KEYMATERIAL;

    public KeyMaterialType D() {
        return keyMaterialType;
    }

    public String E() {
        return typeUrl;
    }

    public ByteString F() {
        return value;
    }

    public static KeysetDataBuilder G() {
        return new KeysetDataBuilder(new KeyDataProto());
    }

    public static void z(KeyDataProto message, String typeUrl) {
        message.typeUrl = typeUrl;
    }

    public static void A(KeyDataProto message, ByteString value) {
        message.value = value;
    }

    public static void B(KeyDataProto message, KeyMaterialType keyMaterialType) {
        message.keyMaterialType = keyMaterialType;
    }

    @Override
    public Object copy() {
        KeyDataProto copy = new KeyDataProto();
        copy.typeUrl = typeUrl;
        copy.value = value;
        copy.keyMaterialType = keyMaterialType;
        return copy;
    }
}

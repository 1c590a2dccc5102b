// Stand-in for Tink's KeyData proto (shrunk names: E type URL, F value, D key material type; G newBuilder, z/A/B setters).
package u5;

import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import proto.KeysetDataBuilder;

public final class v1 implements KeysetDataBuilder.Message {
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
        return new KeysetDataBuilder(new v1());
    }

    public static void z(v1 message, String typeUrl) {
        message.typeUrl = typeUrl;
    }

    public static void A(v1 message, ByteString value) {
        message.value = value;
    }

    public static void B(v1 message, KeyMaterialType keyMaterialType) {
        message.keyMaterialType = keyMaterialType;
    }

    @Override
    public Object copy() {
        v1 copy = new v1();
        copy.typeUrl = typeUrl;
        copy.value = value;
        copy.keyMaterialType = keyMaterialType;
        return copy;
    }
}

// Stand-in for Tink's KeyData proto.
package u5;

import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import proto.KeysetDataBuilder;

public final class KeyDataProto implements KeysetDataBuilder.Message {
    private String typeUrl = "";
    private ByteString value = ByteString.EMPTY;
    private KeyMaterialType keyMaterialType = KeyMaterialType.UNKNOWN_KEYMATERIAL;

    public KeyMaterialType getKeyMaterialType() {
        return keyMaterialType;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public ByteString getValue() {
        return value;
    }

    public static KeysetDataBuilder newBuilder() {
        return new KeysetDataBuilder(new KeyDataProto());
    }

    /**
     * Stores null as given, while the generated proto setter throws NullPointerException.
     */
    public static void setTypeUrl(KeyDataProto message, String typeUrl) {
        message.typeUrl = typeUrl;
    }

    public static void setValue(KeyDataProto message, ByteString value) {
        message.value = value;
    }

    public static void setKeyMaterialType(KeyDataProto message, KeyMaterialType keyMaterialType) {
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

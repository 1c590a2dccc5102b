// Stand-in for Tink's Keyset.Key proto.
package u5;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import proto.KeysetDataBuilder;

public final class KeyProto implements KeysetDataBuilder.Message {
    private KeyDataProto keyData;
    private int keyId;
    private OutputPrefixType outputPrefixType = OutputPrefixType.UNKNOWN_PREFIX;
    private KeyStatusType status = KeyStatusType.UNKNOWN_STATUS;

    /**
     * Gives a new empty KeyDataProto when no key data is set, while the generated proto returns
     * its shared default instance.
     */
    public KeyDataProto getKeyData() {
        return keyData == null ? new KeyDataProto() : keyData;
    }

    public int getKeyId() {
        return keyId;
    }

    public OutputPrefixType getOutputPrefixType() {
        return outputPrefixType;
    }

    public KeyStatusType getStatus() {
        return status;
    }

    public boolean hasKeyData() {
        return keyData != null;
    }

    public static KeysetDataBuilder newBuilder() {
        return new KeysetDataBuilder(new KeyProto());
    }

    /**
     * Stores null as given, while the generated proto setter throws NullPointerException.
     */
    public static void setKeyData(KeyProto message, KeyDataProto keyData) {
        message.keyData = keyData;
    }

    public static void setOutputPrefixType(KeyProto message, OutputPrefixType outputPrefixType) {
        message.outputPrefixType = outputPrefixType;
    }

    public static void setStatus(KeyProto message, KeyStatusType status) {
        message.status = status;
    }

    public static void setKeyId(KeyProto message, int keyId) {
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

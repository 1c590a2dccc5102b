// Stand-in for Tink's Keyset proto.
package u5;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.Keyset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import proto.KeysetDataBuilder;

public final class KeysetProto implements KeysetDataBuilder.Message {
    private final List<KeyProto> keys = new ArrayList<>();
    private int primaryKeyId;

    public int getKeyCount() {
        return keys.size();
    }

    public List<KeyProto> getKeyList() {
        return Collections.unmodifiableList(keys);
    }

    public KeyProto getKey(int index) {
        return keys.get(index);
    }

    public int getPrimaryKeyId() {
        return primaryKeyId;
    }

    public static KeysetDataBuilder newBuilder() {
        return new KeysetDataBuilder(new KeysetProto());
    }

    /**
     * Adds null as given, while the generated proto's addKey throws NullPointerException.
     */
    public static void addKey(KeysetProto message, KeyProto key) {
        message.keys.add(key);
    }

    public static void setPrimaryKeyId(KeysetProto message, int primaryKeyId) {
        message.primaryKeyId = primaryKeyId;
    }

    /** The keyset in Tink's binary proto form, as Tink's keyset writers store it. */
    public byte[] toByteArray() {
        Keyset.Builder keyset = Keyset.newBuilder().setPrimaryKeyId(primaryKeyId);
        for (KeyProto key : keys) {
            Keyset.Key.Builder out = Keyset.Key.newBuilder()
                    .setKeyId(key.getKeyId()).setStatus(key.getStatus()).setOutputPrefixType(key.getOutputPrefixType());
            if (key.hasKeyData()) {
                out.setKeyData(KeyData.newBuilder().setTypeUrl(key.getKeyData().getTypeUrl()).setValue(key.getKeyData().getValue())
                        .setKeyMaterialType(key.getKeyData().getKeyMaterialType()));
            }
            keyset.addKey(out);
        }
        return keyset.build().toByteArray();
    }

    @Override
    public Object copy() {
        KeysetProto copy = new KeysetProto();
        copy.keys.addAll(keys);
        copy.primaryKeyId = primaryKeyId;
        return copy;
    }
}

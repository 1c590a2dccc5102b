// Stand-in for Tink's Keyset proto (shrunk names: C key count, D keys, B(i) key i, E primary key ID; F newBuilder, A addKey, z setPrimaryKeyId).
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

    public int C() {
        return keys.size();
    }

    public List<KeyProto> D() {
        return Collections.unmodifiableList(keys);
    }

    public KeyProto B(int index) {
        return keys.get(index);
    }

    public int E() {
        return primaryKeyId;
    }

    public static KeysetDataBuilder F() {
        return new KeysetDataBuilder(new KeysetProto());
    }

    public static void A(KeysetProto message, KeyProto key) {
        message.keys.add(key);
    }

    public static void z(KeysetProto message, int primaryKeyId) {
        message.primaryKeyId = primaryKeyId;
    }

    /** The keyset in Tink's binary proto form, as Tink's keyset writers store it. */
    public byte[] toByteArray() {
        Keyset.Builder keyset = Keyset.newBuilder().setPrimaryKeyId(primaryKeyId);
        for (KeyProto key : keys) {
            Keyset.Key.Builder out = Keyset.Key.newBuilder()
                    .setKeyId(key.E()).setStatus(key.G()).setOutputPrefixType(key.F());
            if (key.H()) {
                out.setKeyData(KeyData.newBuilder().setTypeUrl(key.D().E()).setValue(key.D().F())
                        .setKeyMaterialType(key.D().D()));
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

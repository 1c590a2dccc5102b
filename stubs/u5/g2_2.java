// Stand-in for Tink's Keyset proto (shrunk names: C key count, D keys, B(i) key i, E primary key ID; F newBuilder, A addKey, z setPrimaryKeyId).
package u5;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.Keyset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import proto.KeysetDataBuilder;

public final class g2_2 implements KeysetDataBuilder.Message {
    private final List<f2_2> keys = new ArrayList<>();
    private int primaryKeyId;

    public int C() {
        return keys.size();
    }

    public List<f2_2> D() {
        return Collections.unmodifiableList(keys);
    }

    public f2_2 B(int index) {
        return keys.get(index);
    }

    public int E() {
        return primaryKeyId;
    }

    public static KeysetDataBuilder F() {
        return new KeysetDataBuilder(new g2_2());
    }

    public static void A(g2_2 message, f2_2 key) {
        message.keys.add(key);
    }

    public static void z(g2_2 message, int primaryKeyId) {
        message.primaryKeyId = primaryKeyId;
    }

    /** The keyset in Tink's binary proto form, as Tink's keyset writers store it. */
    public byte[] toByteArray() {
        Keyset.Builder keyset = Keyset.newBuilder().setPrimaryKeyId(primaryKeyId);
        for (f2_2 key : keys) {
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
        g2_2 copy = new g2_2();
        copy.keys.addAll(keys);
        copy.primaryKeyId = primaryKeyId;
        return copy;
    }
}

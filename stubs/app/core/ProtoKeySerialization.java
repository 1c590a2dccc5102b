// Stand-in for Tink's internal.ProtoKeySerialization: T type URL, U object identifier, V value, W key material type, X output prefix type.
package app.core;

import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class ProtoKeySerialization {
    public final String T;
    public final bytes.Bytes U;
    public final ByteString V;
    public final KeyMaterialType W;
    public final OutputPrefixType X;
    public final Integer idRequirement;

    private ProtoKeySerialization(String typeUrl, ByteString value, KeyMaterialType keyMaterialType,
            OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.T = typeUrl;
        this.U = PrintableAscii.c(typeUrl);
        this.V = value;
        this.W = keyMaterialType;
        this.X = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    public static ProtoKeySerialization a(String typeUrl, ByteString value, KeyMaterialType keyMaterialType,
            OutputPrefixType outputPrefixType, Integer idRequirement) {
        return new ProtoKeySerialization(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }
}

// Stand-in for Tink's internal.ProtoKeySerialization.
package app.core;

import com.google.crypto.tink.proto.KeyData.KeyMaterialType;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;

public final class ProtoKeySerialization {
    public final String typeUrl;
    public final bytes.Bytes objectIdentifier;
    public final ByteString value;
    public final KeyMaterialType keyMaterialType;
    public final OutputPrefixType outputPrefixType;
    public final Integer idRequirement;

    private ProtoKeySerialization(String typeUrl, ByteString value, KeyMaterialType keyMaterialType,
            OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.objectIdentifier = PrintableAscii.toBytesFromPrintableAscii(typeUrl);
        this.value = value;
        this.keyMaterialType = keyMaterialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    /**
     * Tink's create throws GeneralSecurityException for a RAW key with an idRequirement, or for
     * another key without one; this checks neither.
     */
    public static ProtoKeySerialization create(String typeUrl, ByteString value, KeyMaterialType keyMaterialType,
            OutputPrefixType outputPrefixType, Integer idRequirement) {
        return new ProtoKeySerialization(typeUrl, value, keyMaterialType, outputPrefixType, idRequirement);
    }
}

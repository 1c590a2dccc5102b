// Stand-in for Tink's internal.LegacyProtoKey: a key kept as its proto serialization when no parser knows its type.
package app.core;

public final class LegacyProtoKey extends app.clash.support.Key {
    public final ProtoKeySerialization serialization;

    public LegacyProtoKey(ProtoKeySerialization serialization) {
        this.serialization = serialization;
    }

    @Override
    public Integer getIdRequirementOrNull() {
        return serialization.idRequirement;
    }
}

// Stand-in for Tink's internal.LegacyProtoKey: a key kept as its proto serialization when no parser knows its type.
package app.core;

public final class i_2 extends app.clash.support.ib {
    public final e0_2 serialization;

    public i_2(e0_2 serialization) {
        this.serialization = serialization;
    }

    @Override
    public Integer a() {
        return serialization.idRequirement;
    }
}

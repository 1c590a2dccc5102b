// Stand-in for Tink's Key: a() is getIdRequirementOrNull.
package app.clash.support;

public abstract class ib {
    public abstract Integer a();
}

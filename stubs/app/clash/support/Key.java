// Stand-in for Tink's Key: a() is getIdRequirementOrNull.
package app.clash.support;

public abstract class Key {
    public abstract Integer a();
}

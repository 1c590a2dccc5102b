// Stand-in for Tink's Key.
package app.clash.support;

public abstract class Key {
    public abstract Integer getIdRequirementOrNull();
}

package app.factory;

/** A generated factory: a provider that builds a new instance on each call. */
public interface InstanceFactory extends inject.Provider {
}

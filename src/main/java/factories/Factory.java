package factories;

/** A generated factory: a provider that builds a new instance on each call. */
public interface Factory extends inject.Provider {
}

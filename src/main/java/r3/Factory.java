package r3;

/** A generated factory (obfuscated name): a provider that builds a new instance on each call. */
public interface Factory extends inject.Provider {
}

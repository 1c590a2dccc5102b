// Stand-in for Tink's KeysetManager: the builder of the keyset being managed.
package keysets;

public final class KeysetStore {
    public Object keysetBuilder;

    public KeysetStore(Object keysetBuilder) {
        this.keysetBuilder = keysetBuilder;
    }
}

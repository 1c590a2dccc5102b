// Stand-in for Tink's AndroidKeysetManager.Builder: context, keyset name, preferences file and the keyset manager.
package ui;

public final class SystemUiStyle {
    public Object context;
    public Object keysetName;
    public Object prefFileName;
    public Object keysetManager;
}

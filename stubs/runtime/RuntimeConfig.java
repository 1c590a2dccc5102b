// Stand-in for FlatBuffers' shared default Utf8 instance (Utf8.getDefault()).
package runtime;

public final class RuntimeConfig {
    public static RuntimeConfig instance;
}

// Stand-in for CameraX's ReadableConfig.
package app.adapter;

public interface ConfigSource {
    AdapterConfig getConfig();
}

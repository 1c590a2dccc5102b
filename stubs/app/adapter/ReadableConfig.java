// Stand-in for CameraX's ReadableConfig.
package app.adapter;

public interface ReadableConfig {
    AdapterConfig getConfig();
}

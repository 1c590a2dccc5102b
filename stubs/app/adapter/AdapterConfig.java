// Stand-in for CameraX's Config.
package app.adapter;

public interface AdapterConfig {
}

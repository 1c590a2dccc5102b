// Stand-in for CameraX's SurfaceConfig.ConfigSource.
package app.adapter;

public enum ConfigSource {
    CAPTURE_SESSION_TABLES
}

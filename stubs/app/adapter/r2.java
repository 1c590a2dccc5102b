// Stand-in for CameraX's SurfaceConfig.ConfigSource.
package app.adapter;

public enum r2 {
    CAPTURE_SESSION_TABLES
}

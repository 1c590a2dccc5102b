// Stand-in for CameraX CameraRepository's deinit resolver class (used as a tag only).
package app.capture;

public final class DeinitTag {
}

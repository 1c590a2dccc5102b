// Stand-in for CameraX's Config.OptionPriority.
package cameracore;

public enum OptionPriority {
    REQUIRED
}

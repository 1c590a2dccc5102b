/*
 * Holds one shared default CameraSetting, built when the class loads.
 */
package settings;

import camera.CameraSetting;

public final class Defaults {
    public static final CameraSetting DEFAULT = new CameraSetting();

    private Defaults() {
    }
}

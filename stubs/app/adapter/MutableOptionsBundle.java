// Stand-in for CameraX's MutableOptionsBundle.
package app.adapter;

import a0.ConfigOption;

public final class MutableOptionsBundle extends OptionsBundle {
    public static MutableOptionsBundle f() {
        return new MutableOptionsBundle();
    }

    public void p(ConfigOption option, Object value) {
        options.put(option, value);
    }
}

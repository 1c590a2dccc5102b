// Stand-in for CameraX's MutableOptionsBundle.
package app.adapter;

import a0.ConfigOption;

public final class MutableOptionsBundle extends OptionsBundle {
    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    public void insertOption(ConfigOption option, Object value) {
        options.put(option, value);
    }
}

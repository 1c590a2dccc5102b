// Stand-in for androidx.savedstate's SavedStateRegistryImpl: providers by key (d, guarded by c), the restored
// component states (f), whether restore ran (g) and whether saving is still allowed (h).
package c2;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class SavedStateRegistryImpl {
    public static final String SAVED_COMPONENTS_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    public final Object c = new Object();
    public final Map<String, b2.SavedStateProvider> d = new LinkedHashMap<>();
    public Bundle f;
    public boolean g;
    public boolean h = true;

    public void performRestore(Bundle savedState) {
        if (g) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        f = savedState == null ? null : savedState.getBundle(SAVED_COMPONENTS_KEY);
        g = true;
    }

    public void performSave(Bundle outBundle) {
        Bundle components = new Bundle();
        if (f != null) {
            components.putAll(f);
        }
        synchronized (c) {
            for (Map.Entry<String, b2.SavedStateProvider> entry : d.entrySet()) {
                components.putBundle(entry.getKey(), entry.getValue().saveState());
            }
        }
        if (!components.isEmpty()) {
            outBundle.putBundle(SAVED_COMPONENTS_KEY, components);
        }
    }
}

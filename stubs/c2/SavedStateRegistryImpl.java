// Stand-in for androidx.savedstate's SavedStateRegistryImpl: providers by key (guarded by lock), the restored
// component states, whether restore ran and whether saving is still allowed.
package c2;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class SavedStateRegistryImpl {
    public static final String SAVED_COMPONENTS_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    public final Object lock = new Object();
    public final Map<String, b2.SavedStateProvider> keyToProviders = new LinkedHashMap<>();
    public Bundle restoredState;
    public boolean isRestored;
    public boolean isAllowingSavingState = true;

    public void performRestore(Bundle savedState) {
        if (isRestored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        restoredState = savedState == null ? null : savedState.getBundle(SAVED_COMPONENTS_KEY);
        isRestored = true;
    }

    public void performSave(Bundle outBundle) {
        Bundle components = new Bundle();
        if (restoredState != null) {
            components.putAll(restoredState);
        }
        synchronized (lock) {
            for (Map.Entry<String, b2.SavedStateProvider> entry : keyToProviders.entrySet()) {
                components.putBundle(entry.getKey(), entry.getValue().saveState());
            }
        }
        if (!components.isEmpty()) {
            outBundle.putBundle(SAVED_COMPONENTS_KEY, components);
        }
    }
}

// Stand-in for androidx.savedstate's Recreator.SavedStateProvider: registers itself with the registry and
// saves the names of the classes to recreate after the next recreation.
package b2;

import android.os.Bundle;

import app.core.ResourceHolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class Recreator implements SavedStateProvider {
    public final Set<String> classes = new LinkedHashSet<>();

    public Recreator(ResourceHolder registry) {
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("classes_to_restore", new ArrayList<>(classes));
        return bundle;
    }
}

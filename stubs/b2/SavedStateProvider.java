// Stand-in for androidx.savedstate's SavedStateProvider: gives the state to save under its key.
package b2;

import android.os.Bundle;

public interface SavedStateProvider {
    Bundle saveState();
}

// Stand-in for androidx.savedstate's SavedStateProvider: gives the state to save under its key.
package b2;

import android.os.Bundle;

public interface d_2 {
    Bundle saveState();
}

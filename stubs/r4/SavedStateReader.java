// Stand-in for androidx.savedstate's state reader: the nested state saved under a key.
package r4;

import android.os.Bundle;

public final class SavedStateReader {
    private SavedStateReader() {
    }

    public static Bundle getSavedState(String key, Bundle source) {
        return source.getBundle(key);
    }
}

// Stand-in for flutter_secure_storage's migration state: who to tell, the storage, its configuration, data preferences and the backup entries.
package app.secure;

import android.content.SharedPreferences;

import java.util.Collection;

import app.core.ResourceHolder;

public final class MigrationContext {
    public final Callback callback;
    public final SecureStorage storage;
    public final ResourceHolder payload;
    public final SharedPreferences preferences;
    public final Collection<String> backup;

    public MigrationContext(Callback callback, SecureStorage storage, ResourceHolder payload,
            SharedPreferences preferences, Collection<String> backup) {
        this.callback = callback;
        this.storage = storage;
        this.payload = payload;
        this.preferences = preferences;
        this.backup = backup;
    }
}

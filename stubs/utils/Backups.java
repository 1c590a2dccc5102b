// Stand-in for flutter_secure_storage's migration backup: backup entries kept beside the data until re-encryption succeeds.
package utils;

import android.content.SharedPreferences;

import java.util.Collection;

import app.core.ResourceHolder;

public final class Backups {
    private Backups() {
    }

    /** Removes the backup entries and the configuration's record that a backup exists. */
    public static void deleteBackup(SharedPreferences preferences, Collection<String> backup,
            ResourceHolder configuration, String storageName) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : backup) {
            editor.remove(key);
        }
        editor.commit();
        ((SharedPreferences) configuration.primary).edit().remove("backup:" + storageName).commit();
    }
}

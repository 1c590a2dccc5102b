// Stand-in for flutter_secure_storage's Android options: the data preferences, the key preferences and resetOnError.
package app.secure;

public final class StorageOptions {
    public final String storageName;
    public final boolean resetOnError;
    private final String preferencesName;

    public StorageOptions(String storageName, String preferencesName, boolean resetOnError) {
        this.storageName = storageName;
        this.preferencesName = preferencesName;
        this.resetOnError = resetOnError;
    }

    /** The preferences file that keeps the storage cipher's wrapped key. */
    public String getPreferencesName() {
        return preferencesName;
    }
}

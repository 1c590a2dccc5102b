/*
 * Abstract type pairing a boxed snapshot id, which can be null, with a settings object.
 */
package app.clash.support;

public abstract class ConfigSnapshot {
    public abstract Integer getSnapshotId();
	public abstract config.Settings getSettings();
}

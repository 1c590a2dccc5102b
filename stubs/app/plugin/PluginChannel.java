// Stand-in for the camera plugin's channel to Dart (passed to the preview surface provider, not kept).
package app.plugin;

public final class PluginChannel {
}

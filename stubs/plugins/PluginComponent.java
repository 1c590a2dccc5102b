// Stand-in for an ML Kit component built without dependencies (ComponentFactory type 6).
package plugins;

public final class PluginComponent {
}

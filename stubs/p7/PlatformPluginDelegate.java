// Stand-in for Flutter's PlatformPluginDelegate: the host activity, told whether Dart handles the back gesture.
package p7;

public interface PlatformPluginDelegate {
    void setFrameworkHandlesBack(boolean frameworkHandlesBack);
}

// Stand-in for ML Kit's auto-zoom listener (type only).
package app.clash.support;

public interface ZoomListener {
}

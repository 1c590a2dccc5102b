// Stand-in for ML Kit's auto-zoom camera handle (type only).
package app.clash.support;

public interface ZoomCamera {
}

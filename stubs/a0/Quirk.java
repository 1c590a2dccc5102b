// Stand-in for CameraX's Quirk marker interface.
package a0;

public interface Quirk {
}

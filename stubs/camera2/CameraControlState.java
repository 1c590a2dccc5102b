// Stand-in for a CameraX camera2 control-state holder (type only).
package camera2;

public interface CameraControlState {
}

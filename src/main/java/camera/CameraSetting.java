package camera;

/** Camera settings; only the default instance is read. */
public final class CameraSetting {
}

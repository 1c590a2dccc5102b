package app.clash.support;

/**
 * Record support of the reflection helpers. Only the instance is read; no member is called.
 */
public class ReflectionSupport {
}

package app.clash.support;

/**
 * The record support the reflection helpers hold.
 */
public final class RecordAccessor extends ReflectionSupport {
}

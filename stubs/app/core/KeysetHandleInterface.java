// Stand-in for Tink's KeysetHandleInterface: what a primitive wrapper receives.
package app.core;

public interface KeysetHandleInterface {
}

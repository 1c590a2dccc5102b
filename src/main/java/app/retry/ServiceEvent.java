/*
 * Two lifecycle events, one for a service being created and one for it being destroyed.
 */
package app.retry;

public enum ServiceEvent {
    SERVICE_CREATED,
    SERVICE_DESTROYED
}

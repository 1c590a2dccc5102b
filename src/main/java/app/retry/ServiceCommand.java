/*
 * Three commands a service can be sent: stop, start and toggle.
 */
package app.retry;

public enum ServiceCommand {
    STOP,
    START,
    TOGGLE
}

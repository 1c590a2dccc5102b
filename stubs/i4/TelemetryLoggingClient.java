// Stand-in for Play services' telemetry logging client (the API object a remote call is built for).
package i4;

public class TelemetryLoggingClient {
}

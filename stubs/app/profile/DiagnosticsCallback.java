// Stand-in for profileinstaller's DiagnosticsCallback: told the diagnostic and the result code of an install step.
package app.profile;

public interface DiagnosticsCallback {
    void onDiagnosticReceived();

    void onResultReceived(int code, Object data);
}

// Stand-in for profileinstaller's DiagnosticsCallback under the names of its logging implementation.
package app.profile;

public interface InstallerDiagnostics extends DiagnosticsCallback {
    void logCompressedDiagnostic();

    void logResultCode(int code, Object data);

    @Override
    default void onDiagnosticReceived() {
        logCompressedDiagnostic();
    }

    @Override
    default void onResultReceived(int code, Object data) {
        logResultCode(code, data);
    }
}

// Stand-in for Flutter's MethodChannel.Result: the single answer to a method call.
package app.messaging;

public interface CallResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}

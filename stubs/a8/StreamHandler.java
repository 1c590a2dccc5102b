// Stand-in for Flutter's EventChannel.StreamHandler: starts (with the sink) and stops a stream of events to Dart.
package a8;

public interface StreamHandler {
    void onListen(EventSink sink);

    void onCancel();
}

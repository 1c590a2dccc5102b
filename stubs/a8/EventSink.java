// Stand-in for Flutter's EventChannel.EventSink: hands one event to the Dart stream.
package a8;

public interface EventSink {
    void success(Object event);
}

// Stand-in for Flutter's KeyEventChannel.EventResponseHandler: told whether Dart handled a key event.
package app.keys;

public interface KeyEventResponder {
    void onKeyEventHandled(boolean handled);
}

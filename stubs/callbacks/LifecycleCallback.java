// Stand-in for a library listener ComponentFactory answers with no-ops (told of detach and of events; role unidentified).
package callbacks;

public interface LifecycleCallback {
    void onDetach();

    void onEvent(int eventType, Object data);
}

// Stand-in for androidx.core's ScrollFeedbackProviderCompat: told when a scroll hits its limit or moves.
package scroll;

public interface ScrollFeedback {
    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
}

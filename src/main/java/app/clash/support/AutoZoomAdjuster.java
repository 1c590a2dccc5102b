/*
 * Reports a failed zoom for one requested level. The adjuster holds the camera, minimum zoom,
 * listener and level beside the task that issued it. On error it logs a warning and sets that
 * task's zooming flag back to false.
 */
package app.clash.support;

import android.util.Log;

public final class AutoZoomAdjuster {
	public final ZoomCamera camera;
	public final float minZoom;
	public final ZoomListener zoomListener;
	public final float zoomLevel;

	public AutoZoomAdjuster(AutoZoomTask autoZoomTask, ZoomCamera camera, float minZoom, ZoomListener zoomListener, float zoomLevel) {
		this.camera = camera;
		this.minZoom = minZoom;
		this.zoomListener = zoomListener;
		this.zoomLevel = zoomLevel;
		autoFocusRunnable = autoZoomTask;
	}
	public final AutoZoomTask autoFocusRunnable;

	public void onZoomError(Throwable throwable) {
		logging.TaggedLogger logger = AutoZoomTask.LOGGER;
		String message = "Unable to set zoom to " + zoomLevel;
		// The check uses the shared logger's tag at level 5, the platform's warning level, but the
		// entry is written under the fixed "AutoZoom" tag.
		if (Log.isLoggable(logger.tag, 5)) {
			Log.w("AutoZoom", logger.prefix(message), throwable);
		}
		autoFocusRunnable.zooming.set(false);
	}
}

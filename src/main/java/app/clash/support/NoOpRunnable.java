package app.clash.support;

/**
 * Runnable that does nothing; its instances serve as state markers.
 */
public final class NoOpRunnable implements Runnable {
	/**
	 * The body is empty, so running it has no effect.
	 */
	@Override
	public void run() {
	}
}

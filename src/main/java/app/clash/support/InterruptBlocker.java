package app.clash.support;

/**
 * State marker held while another thread interrupts the runner; also the park blocker.
 */
public final class InterruptBlocker implements Runnable {
	/**
	 * The body is empty, so running it has no effect.
	 */
	@Override
	public void run() {
	}
}

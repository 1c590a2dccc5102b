package app.clash.support;

/**
 * A BaseFuture that is also the Runnable handed to an executor: running it runs its
 * AsyncFutureTask, which applies the zoom request and completes this future.
 */
public class BaseFutureTask extends BaseFuture implements Runnable {
	public final AsyncFutureTask task;

	/**
	 * The task is given this future so that running it completes this one.
	 */
	public BaseFutureTask(ZoomTask zoomTask) {
		this.task = new AsyncFutureTask(this, zoomTask);
	}

	@Override
	public void run() {
		task.run();
	}
}

/*
 * Runs one zoom request and feeds its outcome into an owning future. The AtomicReference value
 * tracks the runner: null before start, the running Thread, an InterruptBlocker, WAITING while the
 * runner is parked, and DONE afterwards. run claims the task by swapping null for its thread and
 * calls computeResult unless the owner is already done. It then hands the result to complete,
 * which converts it into the owner's stored value and publishes it with one compare-and-set.
 */
package app.clash.support;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

import camera.CameraBinding;
import camera.CameraSetting;
import control.DefaultZoomControl;
import control.ZoomControl;
import device.BoundCamera;
import holder.Holder;
import preview.CameraNotReadyException;
import preview.CameraPreview;
import preview.PreviewController;
import settings.Defaults;
import util.Helpers;

public final class AsyncFutureTask
	extends AtomicReference
	implements Runnable {

	public static final NoOpRunnable DONE = new NoOpRunnable();

	public static final NoOpRunnable WAITING = new NoOpRunnable();

	public final BaseFutureTask owner;

	public final ZoomTask task;

	public AsyncFutureTask(BaseFutureTask owner, ZoomTask task) {
		this.owner = owner;
		this.task = task;
	}

	/**
	 * Raises the ratio to at least 1.0 and, when the controller knows a positive maximum, lowers
	 * it to that maximum, then applies it to the bound camera's zoom control; ratio 0.5 becomes
	 * 1.0, ratio 10 with maximum 8 becomes 8, and with maximum 0 the ratio is kept.
	 */
	public final ImmediateValueFuture computeResult() {
		ZoomTask request = task;

		ZoomController controller = request.controller;
		float ratio = request.zoomRatio;

		Holder holder = controller.cameraHolder;
		float clampedRatio = controller.maxZoomRatio;

		if (ratio < 1.0f) {
			ratio = 1.0f;
		}

		float sdkZoom = 0.0f;

		// Limit the ratio to the maximum when a maximum is known
		if (!(clampedRatio > 0.0f) || !(ratio > clampedRatio)) {
			clampedRatio = ratio;
		}

		CameraBinding binding = (CameraBinding) holder.value;
		CameraSetting setting = Defaults.DEFAULT;
		CameraPreview preview = (CameraPreview) binding.source.value;

		try {
			PreviewController previewController = preview.controller;

			double d = clampedRatio;

			BoundCamera camera = previewController.camera;
			if (camera == null) {
				throw new CameraNotReadyException();
			}

			ZoomControl zoomControl = camera.getZoomControl();

			if (zoomControl != null) {
				DefaultZoomControl defaultZoomControl = (DefaultZoomControl) zoomControl;
				defaultZoomControl.setZoomRatio((float) d);
			}

			sdkZoom = clampedRatio;
		} catch (CameraNotReadyException ignored) {}

		return new ImmediateValueFuture(sdkZoom);
	}

	/**
	 * Turns a finished result into the owner's stored value (a cancellation marker, a
	 * FailureValue, BaseFuture.NULL or the value itself) and does nothing if the owner already
	 * holds a value.
	 */
	public final void complete(ImmediateValueFuture result) {
		BaseFuture future = owner;
		Objects.requireNonNull(result);

		if (future.value != null) {
			return; // nothing to do, someone else already completed the future
		}

		boolean cancelled = result.isCancelled();
		Object valueToSet;

		if (!BaseFuture.GENERATE_CANCELLATION_CAUSES & cancelled) {
			valueToSet = CancellationValue.WITHOUT_CAUSE;
			Objects.requireNonNull(valueToSet);
		} else {
			try {
				Object fetched;
				boolean blockingGetInterrupted = false;

				// Wait for the value without giving up on interruption
				try {
					// Retries get after each interrupt and re-sets the interrupt flag in finally,
					// so an interrupt neither abandons the wait nor is lost.
					while (true) {
						try {
							fetched = result.get();
							break;
						} catch (InterruptedException ie) {
							blockingGetInterrupted = true;
						}
					}
				} finally {
					if (blockingGetInterrupted) {
						Thread.currentThread().interrupt();
					}
				}

				if (cancelled) {
					valueToSet = new CancellationValue(
						new IllegalArgumentException(
							"get() did not throw CancellationException, despite reporting isCancelled() == true: " +
								result),
						false);
				} else {
					// A null result is stored as BaseFuture.NULL so that a null value field keeps
					// meaning not yet completed, which the early return above depends on.
					valueToSet = fetched == null ? BaseFuture.NULL : fetched;
				}
			} catch (ExecutionException e) {
				if (!cancelled) {
					valueToSet = new FailureValue(e.getCause());
				} else {
					valueToSet = new CancellationValue(new IllegalArgumentException(
						"get() did not throw CancellationException, despite reporting isCancelled()"
							+
							" == true: " + result, e), false);
				}
			} catch (CancellationException cancellationExceptionForGet) {
				if (!cancelled) {
					valueToSet = new FailureValue(new IllegalArgumentException(
						"get() threw CancellationException, despite reporting isCancelled() == false: "
							+
							result, cancellationExceptionForGet));
				} else {
					valueToSet = new CancellationValue(cancellationExceptionForGet, false);
				}
			} catch (Exception | Error error) {
				valueToSet = new FailureValue(error);
			}
		}

		// Only the caller whose compare-and-set replaces null goes on to BaseFuture.complete; one
		// that lost the race returns quietly.
		if (!BaseFuture.ATOMIC_HELPER.casValue(
			future, null,
			valueToSet)) {
			return;
		}
		BaseFuture.complete(future);
	}

	/**
	 * Holds the finishing runner while the state is an InterruptBlocker or WAITING. It yields for
	 * the first 1000 rounds, then swaps in WAITING and parks. Thread.interrupted clears any
	 * interrupt received meanwhile, so it is recorded and re-applied to the thread before
	 * returning.
	 */
	public final void awaitRunner(Thread thread) {
		int spins = 0;

		Runnable state = (Runnable) this.get();

		InterruptBlocker blocker = null;

		boolean restoreInterrupted = false;

		while (true) {
			if (!(state instanceof InterruptBlocker)) {
				if (state != AsyncFutureTask.WAITING) {
					if (restoreInterrupted) {
						thread.interrupt();
					}

					return;
				}
			} else {
				blocker = (InterruptBlocker) state;
			}

			// Spin for a while, then park until the interrupting thread is done
			spins++;
			if (spins <= 1000) {
				Thread.yield();
			} else {
				if (state == WAITING || this.compareAndSet(state, WAITING)) {
					restoreInterrupted = Thread.interrupted() || restoreInterrupted;

					LockSupport.park(blocker);
				}
			}

			state = (Runnable) this.get();
		}
	}

	@Override
	public final void run() {
		Thread thread = Thread.currentThread();
		// Only the first caller to swap null for its thread runs the task; later or concurrent
		// calls return at once.
		if (!this.compareAndSet(null, thread)) {
			return;
		}
		boolean finish = this.owner.isDone();
		ImmediateValueFuture result = null; // nullable
		Throwable error = null;
		try {
			if (!finish) {
				result = computeResult();
			}
		} catch (Throwable t) {
			if (t instanceof InterruptedException) {
				Thread.currentThread().interrupt();
			}
			error = t;
		} finally {
			// If the state is no longer this thread, something else replaced it, so wait in
			// awaitRunner before completing the owner.
			if (!this.compareAndSet(thread, AsyncFutureTask.DONE)) {
				awaitRunner(thread);
			}
			if (!finish) {
				if (error == null) {
					complete(result);
				} else {
					FailureValue failure = new FailureValue(error);
					if (BaseFuture.ATOMIC_HELPER.casValue(owner, null, failure)) {
						BaseFuture.complete(owner);
					}
				}
			}
		}
	}

	@Override
	public final String toString() {
		String status;

		Runnable state = (Runnable) this.get();

		if (state == AsyncFutureTask.DONE) {
			status = "running=[DONE]";
		} else if (state instanceof InterruptBlocker) {
			status = "running=[INTERRUPTED]";
		} else if (state instanceof Thread) {
			status = Helpers.concat("running=[RUNNING ON ",
				((Thread) state).getName(), "]");
		} else {
			status = "running=[NOT STARTED YET]";
		}

		return Helpers.join(status, ", ", task.toString());
	}
}
